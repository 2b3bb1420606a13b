/*
 * Deprecated subclass of handler.BaseHandler that declares no members of its own and inherits
 * everything.
 */
package app.compat;

@Deprecated
public class CompatHandler extends handler.BaseHandler {

}

/*
 * Deprecated subclass of listener.BaseListener that declares no members of its own and inherits
 * everything.
 */
package app.compat;

@Deprecated
public class CompatListener extends listener.BaseListener {

}

package handler;

/** Base of app.compat.CompatHandler; it declares nothing of its own. */
public class BaseHandler {
}

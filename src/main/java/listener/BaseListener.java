package listener;

/** Base of app.compat.CompatListener; it declares nothing of its own. */
public class BaseListener {
}

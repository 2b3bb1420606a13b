package app.view.cancel

/**
 * An object which can be cancelled.
 */
interface Cancellable {
	/**
	 * Cancels the action.
	 */
	fun cancel()
}

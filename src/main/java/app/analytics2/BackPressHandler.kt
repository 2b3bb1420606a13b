package app.analytics2

interface BackPressHandler {
    /**
     * Handles back press.
     */
    fun onBackPressed(): Boolean
}

/*
 * Rewrites a throwable's top frame as class `_COROUTINE.<name>` with method `_`, keeping its file
 * and line.
 */
package stacktrace

object StackTraceHelper {
    private const val COROUTINE_TAG = "_COROUTINE"

    @JvmStatic
    fun locate(throwable: Throwable, name: String) = throwable.findCallerElement(name)

    private fun Throwable.findCallerElement(name: String): StackTraceElement {
        // Throws if the throwable has no stack frames.
        val e = this.stackTrace[0]
        return StackTraceElement(
            "$COROUTINE_TAG.$name",
            "_",
            e.fileName,
            e.lineNumber
        )
    }

}

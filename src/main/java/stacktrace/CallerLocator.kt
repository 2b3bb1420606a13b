/*
 * Returns a synthetic stack frame tagged `CallerTag`, pointing at `getCallerLocation`'s own line.
 */
package stacktrace

class CallerLocator {
    fun getCallerLocation(): StackTraceElement = StackTraceHelper.locate(Exception(), CallerTag::class.java.simpleName)
}

/*
 * Sentinel values for coroutine state, whose COROUTINE_SUSPENDED entry backs
 * CoroutineIntrinsicsBase's marker.
 */
package coroutines

internal enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}

package coroutines

internal open class CoroutineIntrinsicsBase : CoroutineIntrinsicsCommon() {
    companion object {
        // Marker returned by a suspending call that did not complete right away.
        @JvmStatic
        val COROUTINE_SUSPENDED: Any get() = CoroutineSingletons.COROUTINE_SUSPENDED
    }
}

package coroutines

/** Base of CoroutineIntrinsicsBase; it declares nothing of its own. */
internal open class CoroutineIntrinsicsCommon

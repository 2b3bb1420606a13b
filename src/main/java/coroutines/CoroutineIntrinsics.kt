/*
 * Concrete class that adds nothing to CoroutineIntrinsicsBase, which supplies the suspension
 * marker.
 */
package coroutines

internal class CoroutineIntrinsics : CoroutineIntrinsicsBase()

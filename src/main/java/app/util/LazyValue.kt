/*
 * Provider that runs init once, on the first get, and returns that cached result afterward.
 */
package app.util

import app.provider.Provider

class LazyValue<out T : Any> (init: () -> T)
    : Provider<T> {
    private val lazyValue: Lazy<T> = lazy(init)

    private val value: T
        get() = lazyValue.value

    override fun get(): T = value
}

// Stand-in for simple-stack's History (com.zhuinden.simplestack, not served on Maven Central):
// an immutable list of navigation keys, the last one on top.
package com.zhuinden.simplestack

class History<T> internal constructor(private val keys: List<T>) : List<T> by keys {
    @Suppress("UNCHECKED_CAST")
    fun <K> top(): K = keys.last() as K

    override fun toString() = keys.toString()

    companion object {
        @JvmStatic
        fun <T> single(key: T): History<T> = History(listOf(key))
    }
}

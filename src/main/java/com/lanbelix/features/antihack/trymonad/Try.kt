/*
 * Failure is a Try<Nothing>, so through covariance it fits any Try<T>.
 */
package com.lanbelix.features.antihack.trymonad

/** The outcome of a call that may fail: its value, or the exception it failed with. */
sealed class Try<out T> {
    data class Success<out T>(val value: T) : Try<T>()

    data class Failure(val exception: Throwable) : Try<Nothing>()
}

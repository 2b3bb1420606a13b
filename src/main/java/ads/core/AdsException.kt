/*
 * Pairs a numeric error code with a message; not a Throwable.
 */
package ads.core

data class AdsException(
    val code: Int,
    val message: String,
)

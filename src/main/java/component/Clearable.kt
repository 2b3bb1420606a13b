/*
 * A single-method contract; each implementer decides what clear releases.
 */
package component

/** Something that holds ad state or subscriptions and drops them in clear(). */
interface Clearable {
    fun clear()
}

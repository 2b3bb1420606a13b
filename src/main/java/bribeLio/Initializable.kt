/*
 * Contract for types that expose a single no-argument init step.
 */
package bribeLio

interface Initializable {
    fun init()
}

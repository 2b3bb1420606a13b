/*
 * Wraps a constant value whose type subclasses resolve per module; toString prints just the value.
 */
package app.constants

import app.modules.Module
import app.types.TypeRef

/** A compile-time constant: its value and, in a module, its type. */
abstract class ConstantValue<out T>(val value: T) {
    abstract fun getType(module: Module): TypeRef

    override fun toString() = value.toString()
}

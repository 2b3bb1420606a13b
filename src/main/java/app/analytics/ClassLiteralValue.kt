/*
 * Holds the TypeRef a class literal refers to and returns it unchanged.
 */
package app.analytics

import app.types.TypeRef

/** A class literal as a constant value (app.constants.KClassValue): the type it names. */
class ClassLiteralValue(private val type: TypeRef) {
    fun getType(): TypeRef = type
}

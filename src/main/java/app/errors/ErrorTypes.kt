/*
 * Builds an error TypeRef whose name embeds the kind and the name: NOT_FOUND_UNSIGNED_TYPE with
 * UInt gives "[NOT_FOUND_UNSIGNED_TYPE: UInt]".
 */
package app.errors

import app.types.TypeRef

enum class ErrorKind { NOT_FOUND_UNSIGNED_TYPE }

object ErrorTypes {
    /** The type that stands where one could not be found: its name tells why and which. */
    fun createErrorType(kind: ErrorKind, name: String): TypeRef = TypeRef("[$kind: $name]")
}

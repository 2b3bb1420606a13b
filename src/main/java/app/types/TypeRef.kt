/*
 * toString gives the bare name, so a TypeRef prints as that name in string templates.
 */
package app.types

/** A type by its name; a SimpleTypeRef is a class's type, an error type (app.errors.ErrorTypes) is not. */
open class TypeRef(val name: String) {
    override fun toString() = name
}

class SimpleTypeRef(name: String) : TypeRef(name)

/*
 * Groups string constants that name unsigned built-in classes by their class id.
 */
package app.names

object BuiltinNames {
    /** Class ids of the unsigned built-in types, as app.modules.findClass takes them. */
    object ClassIds {
        const val uInt = "kotlin.UInt"
        const val uLong = "kotlin.ULong"
        const val uShort = "kotlin.UShort"
    }
}

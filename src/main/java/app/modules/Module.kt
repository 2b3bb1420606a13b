/*
 * Wraps a map from class id to SimpleTypeRef. BuiltIns reads the "kotlin.String" entry on every
 * access and throws if the map lacks it; find and findClass wrap a present entry in a new ClassRef
 * and return null for an unknown id.
 */
package app.modules

import app.types.SimpleTypeRef

/** A module: the types of the classes it sees, by class id (e.g. "kotlin.String"). */
class Module(private val classTypes: Map<String, SimpleTypeRef>) {
    val builtIns = BuiltIns()

    inner class BuiltIns {
        val stringType: SimpleTypeRef get() = classTypes.getValue("kotlin.String")
    }

    class ClassRef(val defaultType: SimpleTypeRef)

    internal fun find(classId: String) = classTypes[classId]?.let(::ClassRef)
}

/** The class with this id as the module sees it, or null if it has none. */
fun findClass(module: Module, classId: String): Module.ClassRef? = module.find(classId)

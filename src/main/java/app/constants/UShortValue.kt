/*
 * Unsigned short constant stored in a signed Short, typed through a lookup of the UShort class in
 * the module, with an error type when that class is absent.
 */
package app.constants

import app.errors.ErrorKind
import app.errors.ErrorTypes
import app.modules.Module
import app.modules.findClass
import app.names.BuiltinNames
import app.types.TypeRef

class UShortValue(value: Short) : ConstantValue<Short>(value) {
    override fun getType(module: Module): TypeRef {
        val uShortClass = findClass(
            module,
            BuiltinNames.ClassIds.uShort
        )
        return uShortClass?.defaultType ?: ErrorTypes.createErrorType(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")
    }

    /**
     * For a stored 5 this prints 5.toUShort().
     */
    override fun toString() = "$value.toUShort()"
}

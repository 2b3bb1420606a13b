/*
 * Unsigned int constant stored in a signed Int, typed through a lookup of the UInt class in the
 * module, with an error type when that class is absent.
 */
package app.constants

import app.errors.ErrorKind
import app.errors.ErrorTypes
import app.modules.Module
import app.modules.findClass
import app.names.BuiltinNames
import app.types.TypeRef

class UIntValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: Module): TypeRef {
        val uIntClass = findClass(
            module,
            BuiltinNames.ClassIds.uInt
        )
        return uIntClass?.defaultType ?: ErrorTypes.createErrorType(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }

    /**
     * For a stored 5 this prints 5.toUInt().
     */
    override fun toString() = "$value.toUInt()"
}

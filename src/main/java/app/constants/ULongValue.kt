/*
 * Unsigned long constant stored in a signed Long, typed through a lookup of the ULong class in the
 * module, with an error type when that class is absent.
 */
package app.constants

import app.errors.ErrorKind
import app.errors.ErrorTypes
import app.modules.Module
import app.modules.findClass
import app.names.BuiltinNames
import app.types.TypeRef

class ULongValue(value: Long) : ConstantValue<Long>(value) {
    override fun getType(module: Module): TypeRef {
        val uLongClass = findClass(
            module,
            BuiltinNames.ClassIds.uLong
        )
        return uLongClass?.defaultType ?: ErrorTypes.createErrorType(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
    }

    /**
     * For a stored 5 this prints 5.toULong().
     */
    override fun toString() = "$value.toULong()"
}

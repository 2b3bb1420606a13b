/*
 * Class literal constant whose type is taken from the literal itself, ignoring the module.
 */
package app.constants

import app.analytics.ClassLiteralValue
import app.modules.Module

class KClassValue(value: ClassLiteralValue) : ConstantValue<ClassLiteralValue>(value) {
    override fun getType(module: Module) = value.getType()
}

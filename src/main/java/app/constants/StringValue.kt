/*
 * String constant typed as the module's built-in string type and printed wrapped in double quotes.
 */
package app.constants

import app.modules.Module
import app.types.SimpleTypeRef

class StringValue(value: String) : ConstantValue<String>(value) {
    override fun getType(module: Module): SimpleTypeRef = module.builtIns.stringType
    override fun toString() = "\"$value\""
}

/*
 * Creates built-ins on a storage manager named DefaultBuiltIns and runs initialize(false) during
 * construction unless the flag is false.
 */
package app.builtins

import storage.NamedStorageManager

/**
 * Default built-ins; initialization runs on construction unless disabled.
 */
class BuiltInsModule(
    initializeStdLib: Boolean = true
) : BuiltIns(NamedStorageManager("DefaultBuiltIns")) {

    init {
        if (initializeStdLib) initialize(false)
    }

    companion object {
        /**
         * Built when the companion loads, with initialization enabled.
         */
        private val DEFAULT = BuiltInsModule()
        val default: BuiltInsModule
            get() = DEFAULT
    }
}

/*
 * ConfigHolder replaces its whole configuration at once, starting from a default one. ConfigStore
 * keeps string values in a map that clear empties.
 */
package app.config

/** The configuration last applied. */
class ConfigHolder {
    var configuration = UtilityServiceConfiguration()
        private set

    fun update(configuration: UtilityServiceConfiguration) {
        this.configuration = configuration
    }
}

/** Values kept for the current configuration; reset drops them. */
class ConfigStore {
    private val values = HashMap<String, String>()

    fun clear() = values.clear()
}

/*
 * A process-wide entry point that applies configurations to a lazily built ConfigHolder and resets
 * a separate ConfigStore.
 */
package app.config

class ConfigManager {

    /**
     * Default lazy is synchronized; ConfigHolder is built once, on first access.
     */
    private val configLazy = lazy { ConfigHolder() }
    val configStore = ConfigStore()

    val configHolder: ConfigHolder get() = configLazy.value

    fun applyConfiguration(configuration: UtilityServiceConfiguration) {
        configHolder.update(configuration)
    }

    /**
     * Leaves configHolder untouched.
     */
    fun reset() {
        configStore.clear()
    }

    companion object {
        @JvmStatic
        @Volatile
        var instance: ConfigManager = ConfigManager()
            private set
    }
}

/*
 * Lists the modules. key lowercases the constant name, so DEAD_PIXELS gives dead_pixels, and
 * renaming a constant changes the resource names it looks up.
 */
package app.cleaner

/**
 * The app's modules. [key] names a module in resource names, such as the
 * `stepper_<key>_button_<step>` arrays.
 */
enum class ModuleType {
    ENERGY,
    MEMORY,
    CPU,
    JUNK,
    ANTIHACK,
    DEAD_PIXELS,
    WIFI_SECURITY,
    DANGEROUS_APPS;

    val key: String get() = name.lowercase()
}

/*
 * Constant order fixes each ordinal; Random comes last, at ordinal nine.
 */
package functions

/**
 * The app's features, as the widget slots, the notification actions and the dashboard name them.
 * Random stands for "any of the flow's features".
 */
enum class Feature {
    Energy,
    Junk,
    AppsManager,
    AntiHack,
    JalvoDex,
    Antivirus,
    WiFiSecurity,
    Memory,
    Cpu,
    Random
}

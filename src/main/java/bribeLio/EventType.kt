/*
 * Event kinds, covering unlock, charging, install, battery thresholds and server events.
 */
package bribeLio

enum class EventType {
    UNLOCK,
    CHARGE,
    INSTALL,
    UNINSTALL,
    BATTERY_20,
    BATTERY_30,
    PNC,
    SERVER,
    WIFI_SECURITY
}

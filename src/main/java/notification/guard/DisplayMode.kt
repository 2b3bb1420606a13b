/*
 * Lists the display modes a NotificationRequest can carry; Idle is the default.
 */
package notification.guard

enum class DisplayMode {
    Idle,
    AlwaysDisplayable
}

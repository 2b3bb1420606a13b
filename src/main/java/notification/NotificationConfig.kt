package notification

/** Names of the app's default notification channel, as the app supplies them to the SDK. */
data class NotificationConfig(val appName: String, val channelId: String, val description: String)

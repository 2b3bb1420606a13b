package config

/** Where TerraAnalytics sends its events, and for which app and install. */
data class Config(val baseUrl: String, val appId: String, val uuid: String)

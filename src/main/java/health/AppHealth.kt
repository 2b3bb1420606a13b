package health

import java.io.Serializable

/**
 * The app's standing on the store as the app's server reports it: [banned] once the app was taken
 * down, with the package of the app that replaces it.
 */
data class AppHealth(val banned: Boolean, val newAppPackage: String?) : Serializable

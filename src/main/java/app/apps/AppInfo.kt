/*
 * Holds the display label, optional icon and byte size of one installed app.
 */
package app.apps

import android.graphics.drawable.Drawable
import java.io.Serializable

class AppInfo(
    val label: String,
    val icon: Drawable?,
    val size: Long,
) : Serializable

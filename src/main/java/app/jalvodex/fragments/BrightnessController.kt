/*
 * Forces the screen to full brightness in manual mode and later puts back the earlier level and
 * mode through the system settings provider. raiseBrightness stores the current mode and level in
 * fields that restoreBrightness writes back. If restore runs first, it writes level 0 and manual
 * mode.
 */
package app.jalvodex.fragments

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings

class BrightnessController(private val context: Context) {

    /**
     * Stays 0 until raiseBrightness has read the real level.
     */
    private var savedBrightness = 0

    /** The brightness mode raiseBrightness found; restoreBrightness puts it back. */
    private var savedMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL

    fun canWriteSettings(): Boolean {
        return Settings.System.canWrite(context)
    }

    fun raiseBrightness() {
        val contentResolver = context.contentResolver

        // getInt without a default throws SettingNotFoundException if the setting is absent,
        // before anything is written.
        savedMode = Settings.System.getInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE
        )
        // Brightness is switched to manual before the level is set to 255.
        if (savedMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        }
        savedBrightness = Settings.System.getInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        )
        Settings.System.putInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            255
        )
        // Both methods also turn global account auto-sync on, and neither records its earlier
        // state.
        ContentResolver.setMasterSyncAutomatically(true)
    }

    fun restoreBrightness() {
        val contentResolver = context.contentResolver
        Settings.System.putInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            savedBrightness
        )
        Settings.System.putInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            savedMode
        )
        ContentResolver.setMasterSyncAutomatically(true)
    }
}

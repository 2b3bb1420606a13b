/*
 * Only the API level decides the answer: true from level 24 on.
 */
package device

import android.content.Context
import android.os.Build

object DeviceCompat {
    /**
     * Decorated custom notifications get their expanded (big) view from the system from Android 7;
     * older devices need it set explicitly.
     */
    fun isBigViewSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

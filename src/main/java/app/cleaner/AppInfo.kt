/*
 * Describes an installed app by its granted permissions and derives permission groups and risk
 * from them. toPermissionTypes maps a granted list onto PermissionType groups, and the number of
 * groups feeds toRiskLevel.
 */
package app.cleaner

import android.Manifest
import android.graphics.drawable.Drawable

/**
 * An installed app with the dangerous permissions it was granted, grouped by [PermissionType].
 * An app holding any of them is a threat.
 */
class AppInfo(
    val name: String,
    val icon: Drawable,
    val packageName: String,
    val risk: RiskLevel,
    val granted: List<String>,
    val permissionTypes: List<PermissionType>,
) {
    /**
     * Recomputed on each read from permissionTypes, not from risk.
     */
    val isThreat: Boolean get() = permissionTypes.isNotEmpty()

    /**
     * Each permission belongs to exactly one group. Declaration order sets the order of
     * toPermissionTypes results: granted READ_SMS, SEND_SMS and CAMERA give [CAMERA, SMS].
     */
    enum class PermissionType(vararg val permissions: String) {
        CAMERA(Manifest.permission.CAMERA),
        MICROPHONE(Manifest.permission.RECORD_AUDIO),
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        CONTACTS(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS),
        SMS(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS),
        PHONE(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG),
        STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        CALENDAR(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    }

    enum class RiskLevel { LOW, MEDIUM, HIGH }
}

/** The permission types that these granted permissions fall into, each once. */
fun List<String>.toPermissionTypes(): List<AppInfo.PermissionType> =
    AppInfo.PermissionType.values().filter { type -> type.permissions.any { it in this } }

/** The risk of an app holding this many permission types. */
fun Int.toRiskLevel(): AppInfo.RiskLevel = when {
    // For example, two permission types give MEDIUM and three or more give HIGH; zero or a
    // negative count falls through to LOW.
    this >= 3 -> AppInfo.RiskLevel.HIGH
    this >= 1 -> AppInfo.RiskLevel.MEDIUM
    else -> AppInfo.RiskLevel.LOW
}

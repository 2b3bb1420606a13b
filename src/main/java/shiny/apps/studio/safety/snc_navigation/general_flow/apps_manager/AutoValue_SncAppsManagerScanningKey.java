/*
 * Makes the field-less scanning key Parcelable: writeToParcel adds no bytes, and CREATOR returns a
 * fresh instance from the no-argument constructor, equal to any other scanning key.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAppsManagerScanningKey extends $AutoValue_SncAppsManagerScanningKey {
    public static final Parcelable.Creator<AutoValue_SncAppsManagerScanningKey> CREATOR = new Parcelable.Creator<AutoValue_SncAppsManagerScanningKey>() {
        @Override
        public AutoValue_SncAppsManagerScanningKey createFromParcel(Parcel in) {
            return new AutoValue_SncAppsManagerScanningKey(in);
        }

        // Creates an array of the requested size with every slot null, as the Parcelable.Creator
        // contract expects.
        @Override
        public AutoValue_SncAppsManagerScanningKey[] newArray(int size) {
            return new AutoValue_SncAppsManagerScanningKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_SncAppsManagerScanningKey.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AutoValue_SncAppsManagerScanningKey() {
        super();
    }

    /**
     * Reads nothing, matching writeToParcel; the parcel position is left unchanged.
     */
    private AutoValue_SncAppsManagerScanningKey(Parcel in) {
        this();
    }

}

/*
 * Makes the field-less congratulations key Parcelable: nothing is written to the parcel, and
 * CREATOR rebuilds an instance with the no-argument constructor, which equals every other
 * instance.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAppsManagerCongratulationsKey extends $AutoValue_SncAppsManagerCongratulationsKey {
    public static final Parcelable.Creator<AutoValue_SncAppsManagerCongratulationsKey> CREATOR = new Parcelable.Creator<AutoValue_SncAppsManagerCongratulationsKey>() {
        @Override
        public AutoValue_SncAppsManagerCongratulationsKey createFromParcel(Parcel in) {
            return new AutoValue_SncAppsManagerCongratulationsKey(in);
        }

        @Override
        public AutoValue_SncAppsManagerCongratulationsKey[] newArray(int size) {
            return new AutoValue_SncAppsManagerCongratulationsKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_SncAppsManagerCongratulationsKey.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the key has no state; the Parcel constructor correspondingly reads
     * nothing, keeping both sides in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AutoValue_SncAppsManagerCongratulationsKey() {
        super();
    }

    private AutoValue_SncAppsManagerCongratulationsKey(Parcel in) {
        this();
    }

}

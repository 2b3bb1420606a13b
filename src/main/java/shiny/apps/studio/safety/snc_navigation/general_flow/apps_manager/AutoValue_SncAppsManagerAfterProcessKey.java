/*
 * Makes the String-carrying key Parcelable: writeToParcel stores the one value with writeValue and
 * CREATOR reads it back through the private Parcel constructor, which passes it to the
 * null-checking base constructor.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAppsManagerAfterProcessKey extends $AutoValue_SncAppsManagerAfterProcessKey {
    public static final Parcelable.Creator<AutoValue_SncAppsManagerAfterProcessKey> CREATOR = new Parcelable.Creator<AutoValue_SncAppsManagerAfterProcessKey>() {
        @Override
        public AutoValue_SncAppsManagerAfterProcessKey createFromParcel(Parcel in) {
            return new AutoValue_SncAppsManagerAfterProcessKey(in);
        }

        @Override
        public AutoValue_SncAppsManagerAfterProcessKey[] newArray(int size) {
            return new AutoValue_SncAppsManagerAfterProcessKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_SncAppsManagerAfterProcessKey.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read exactly what is written here, one value in the same
        // order.
        dest.writeValue(getData());
    }

    public AutoValue_SncAppsManagerAfterProcessKey(String data) {
        super(data);
    }

    private AutoValue_SncAppsManagerAfterProcessKey(Parcel in) {
        // A null read from the parcel would make the base constructor throw NullPointerException.
        this((String) in.readValue(classLoader));
    }

}

/*
 * Makes the field-less consent key Parcelable: writing stores nothing, and CREATOR rebuilds a key
 * by calling the no-argument constructor, which is equal to any other instance.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncConsentKey extends $AutoValue_SncConsentKey {
    /**
     * Android looks up this public static field by name to unparcel the key; it reads no bytes
     * from the parcel.
     */
    public static final Parcelable.Creator<AutoValue_SncConsentKey> CREATOR = new Parcelable.Creator<AutoValue_SncConsentKey>() {
        @Override
        public AutoValue_SncConsentKey createFromParcel(Parcel in) {
            return new AutoValue_SncConsentKey(in);
        }

        @Override
        public AutoValue_SncConsentKey[] newArray(int size) {
            return new AutoValue_SncConsentKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_SncConsentKey.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AutoValue_SncConsentKey() {
        super();
    }

    private AutoValue_SncConsentKey(Parcel in) {
        this();
    }

}

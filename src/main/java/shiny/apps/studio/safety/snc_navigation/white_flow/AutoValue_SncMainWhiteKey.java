/*
 * Makes the field-less main white key Parcelable: no data is written, and CREATOR builds a new
 * instance through the no-argument constructor, equal to every other.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncMainWhiteKey extends $AutoValue_SncMainWhiteKey {
    public static final Parcelable.Creator<AutoValue_SncMainWhiteKey> CREATOR = new Parcelable.Creator<AutoValue_SncMainWhiteKey>() {
        @Override
        public AutoValue_SncMainWhiteKey createFromParcel(Parcel in) {
            return new AutoValue_SncMainWhiteKey(in);
        }

        @Override
        public AutoValue_SncMainWhiteKey[] newArray(int size) {
            return new AutoValue_SncMainWhiteKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_SncMainWhiteKey.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AutoValue_SncMainWhiteKey() {
        super();
    }

    /**
     * Consumes nothing from the parcel because writeToParcel writes nothing, so the two stay in
     * step.
     */
    private AutoValue_SncMainWhiteKey(Parcel in) {
        this();
    }

}

/*
 * Makes the ProcessData-carrying key Parcelable: writeToParcel stores the one value with
 * Parcel.writeValue and CREATOR restores it via the private Parcel constructor, which casts the
 * value and hands it to the null-checking base constructor.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

final class AutoValue_SncWiFiSecurityResultKey extends $AutoValue_SncWiFiSecurityResultKey {
    public static final Parcelable.Creator<AutoValue_SncWiFiSecurityResultKey> CREATOR = new Parcelable.Creator<AutoValue_SncWiFiSecurityResultKey>() {
        @Override
        public AutoValue_SncWiFiSecurityResultKey createFromParcel(Parcel in) {
            return new AutoValue_SncWiFiSecurityResultKey(in);
        }

        @Override
        public AutoValue_SncWiFiSecurityResultKey[] newArray(int size) {
            return new AutoValue_SncWiFiSecurityResultKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_SncWiFiSecurityResultKey.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts only types Parcel supports, such as Parcelable or Serializable;
        // others make it throw RuntimeException.
        dest.writeValue(getData());
    }

    public AutoValue_SncWiFiSecurityResultKey(SncWhiteStepperWork.ProcessData data) {
        super(data);
    }

    private AutoValue_SncWiFiSecurityResultKey(Parcel in) {
        // classLoader lets readValue resolve ProcessData's class when it was written as
        // Parcelable.
        this((SncWhiteStepperWork.ProcessData) in.readValue(classLoader));
    }

}

/*
 * Sends a push key through a Parcel as its one ProcessData value: writeToParcel writes it with
 * writeValue, and the Parcel constructor reads it back with readValue.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.notify;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork;

final class AutoValue_SncAfterPushKey extends $AutoValue_SncAfterPushKey {
  private static final ClassLoader classLoader = AutoValue_SncAfterPushKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncAfterPushKey> CREATOR = new Parcelable.Creator<AutoValue_SncAfterPushKey>() {
    @Override
    public AutoValue_SncAfterPushKey createFromParcel(Parcel in) {
      return new AutoValue_SncAfterPushKey(in);
    }

    @Override
    public AutoValue_SncAfterPushKey[] newArray(int size) {
      return new AutoValue_SncAfterPushKey[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeValue accepts only types Parcel supports, such as Parcelable or Serializable, and
    // throws RuntimeException for any other type.
    dest.writeValue(data());
  }

  public AutoValue_SncAfterPushKey(SncBlackStepperWork.ProcessData data) {
    super(data);
  }

  private AutoValue_SncAfterPushKey(Parcel in) {
    // Uses this class's loader to resolve the ProcessData class while reading.
    this((SncBlackStepperWork.ProcessData)in.readValue(classLoader));
  }

  @Override public int describeContents() {
    return 0;
  }
}

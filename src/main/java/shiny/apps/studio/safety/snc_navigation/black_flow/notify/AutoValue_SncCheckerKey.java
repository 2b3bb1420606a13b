/*
 * Sends a checker key through a Parcel as its one ProcessData value; CREATOR routes to the private
 * Parcel constructor, which reads back exactly the single value that writeToParcel wrote.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.notify;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork;

final class AutoValue_SncCheckerKey extends $AutoValue_SncCheckerKey {
  private static final ClassLoader classLoader = AutoValue_SncCheckerKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncCheckerKey> CREATOR = new Parcelable.Creator<AutoValue_SncCheckerKey>() {
    @Override
    public AutoValue_SncCheckerKey createFromParcel(Parcel in) {
      return new AutoValue_SncCheckerKey(in);
    }

    @Override
    public AutoValue_SncCheckerKey[] newArray(int size) {
      return new AutoValue_SncCheckerKey[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(data());
  }

  public AutoValue_SncCheckerKey(SncBlackStepperWork.ProcessData data) {
    super(data);
  }

  private AutoValue_SncCheckerKey(Parcel in) {
    // A null value read from the Parcel reaches the superclass constructor, which throws
    // NullPointerException, so a key is never rebuilt without data.
    this((SncBlackStepperWork.ProcessData)in.readValue(classLoader));
  }

  @Override public int describeContents() {
    return 0;
  }
}

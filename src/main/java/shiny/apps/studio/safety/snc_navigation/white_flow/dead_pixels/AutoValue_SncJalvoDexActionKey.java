/*
 * Parcelable action key. writeToParcel writes its one data value, and CREATOR reads it back
 * through the private Parcel constructor, which forwards it to the base constructor, where null is
 * rejected.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

final class AutoValue_SncJalvoDexActionKey extends $AutoValue_SncJalvoDexActionKey {

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The value is stored together with its type marker so readValue can reconstruct it.
    // ProcessData must be a type that Parcel can write.
    dest.writeValue(data());
  }

  public static final Parcelable.Creator<AutoValue_SncJalvoDexActionKey> CREATOR =
      new Parcelable.Creator<AutoValue_SncJalvoDexActionKey>() {
        @Override
        public AutoValue_SncJalvoDexActionKey createFromParcel(Parcel in) {
          return new AutoValue_SncJalvoDexActionKey(in);
        }

        @Override
        public AutoValue_SncJalvoDexActionKey[] newArray(int size) {
          return new AutoValue_SncJalvoDexActionKey[size];
        }
      };
  /**
   * Used by readValue to resolve the ProcessData class while reading.
   */
  private static final ClassLoader classLoader = AutoValue_SncJalvoDexActionKey.class.getClassLoader();

  public AutoValue_SncJalvoDexActionKey(
      SncWhiteStepperWork.ProcessData data) {
    super(data);
  }

  private AutoValue_SncJalvoDexActionKey(Parcel in) {
    // Reads exactly the one value written above. If it comes back null, the base constructor
    // throws NullPointerException.
    this((SncWhiteStepperWork.ProcessData) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

/*
 * Parcelable SncAntihackListKey without data: writeToParcel leaves the parcel untouched, and
 * CREATOR turns a parcel into a fresh instance by way of the Parcel constructor and then the
 * no-argument constructor.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.antihack;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAntihackListKey extends $AutoValue_SncAntihackListKey {

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public static final Parcelable.Creator<AutoValue_SncAntihackListKey> CREATOR =
      new Parcelable.Creator<AutoValue_SncAntihackListKey>() {
        @Override
        public AutoValue_SncAntihackListKey createFromParcel(Parcel in) {
          return new AutoValue_SncAntihackListKey(in);
        }

        @Override
        public AutoValue_SncAntihackListKey[] newArray(int size) {
          return new AutoValue_SncAntihackListKey[size];
        }
      };
  private static final ClassLoader classLoader = AutoValue_SncAntihackListKey.class.getClassLoader();

  public AutoValue_SncAntihackListKey() {
    super();
  }

  private AutoValue_SncAntihackListKey(Parcel in) {
    // Ignores the parcel entirely, so this mirrors the empty write side.
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

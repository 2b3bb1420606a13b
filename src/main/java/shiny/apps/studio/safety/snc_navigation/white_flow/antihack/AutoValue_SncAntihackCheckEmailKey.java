/*
 * Concrete Parcelable SncAntihackCheckEmailKey that carries no data: writeToParcel writes nothing,
 * and CREATOR rebuilds an instance through the private Parcel constructor, which reads nothing and
 * hands off to the no-argument constructor.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.antihack;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAntihackCheckEmailKey extends $AutoValue_SncAntihackCheckEmailKey {

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public static final Parcelable.Creator<AutoValue_SncAntihackCheckEmailKey> CREATOR =
      new Parcelable.Creator<AutoValue_SncAntihackCheckEmailKey>() {
        @Override
        public AutoValue_SncAntihackCheckEmailKey createFromParcel(Parcel in) {
          return new AutoValue_SncAntihackCheckEmailKey(in);
        }

        @Override
        public AutoValue_SncAntihackCheckEmailKey[] newArray(int size) {
          return new AutoValue_SncAntihackCheckEmailKey[size];
        }
      };
  private static final ClassLoader classLoader = AutoValue_SncAntihackCheckEmailKey.class.getClassLoader();

  public AutoValue_SncAntihackCheckEmailKey() {
    super();
  }

  private AutoValue_SncAntihackCheckEmailKey(Parcel in) {
    // Reads no values, matching the empty writeToParcel, so the parcel position is left unchanged.
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

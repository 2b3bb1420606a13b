/*
 * Parcelable SncJalvoDexCongratulationsKey with no data: writeToParcel writes nothing, and CREATOR
 * recreates an instance through the Parcel constructor, which ignores the parcel and calls the
 * no-argument constructor.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncJalvoDexCongratulationsKey extends $AutoValue_SncJalvoDexCongratulationsKey {

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public static final Parcelable.Creator<AutoValue_SncJalvoDexCongratulationsKey> CREATOR =
      new Parcelable.Creator<AutoValue_SncJalvoDexCongratulationsKey>() {
        @Override
        public AutoValue_SncJalvoDexCongratulationsKey createFromParcel(Parcel in) {
          return new AutoValue_SncJalvoDexCongratulationsKey(in);
        }

        @Override
        public AutoValue_SncJalvoDexCongratulationsKey[] newArray(int size) {
          return new AutoValue_SncJalvoDexCongratulationsKey[size];
        }
      };
  private static final ClassLoader classLoader = AutoValue_SncJalvoDexCongratulationsKey.class.getClassLoader();

  public AutoValue_SncJalvoDexCongratulationsKey() {
    super();
  }

  private AutoValue_SncJalvoDexCongratulationsKey(Parcel in) {
    // Leaves the parcel unread, in step with the empty writeToParcel, so any instance restored
    // from a parcel equals every other.
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

/*
 * Makes the property-less main key Parcelable: writeToParcel writes nothing, and CREATOR rebuilds
 * a key through the private Parcel constructor, which reads nothing and defers to the no-argument
 * constructor, so the restored key equals any other.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncMainBlackKey extends $AutoValue_SncMainBlackKey {
  private static final ClassLoader classLoader = AutoValue_SncMainBlackKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncMainBlackKey> CREATOR = new Parcelable.Creator<AutoValue_SncMainBlackKey>() {
    @Override
    public AutoValue_SncMainBlackKey createFromParcel(Parcel in) {
      return new AutoValue_SncMainBlackKey(in);
    }

    @Override
    public AutoValue_SncMainBlackKey[] newArray(int size) {
      return new AutoValue_SncMainBlackKey[size];
    }
  };

  public AutoValue_SncMainBlackKey() {
    super();
  }

  private AutoValue_SncMainBlackKey(Parcel in) {
    this();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes no bytes, which matches the Parcel constructor reading none; otherwise later values in
   * the same Parcel would be misread.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
  }
}

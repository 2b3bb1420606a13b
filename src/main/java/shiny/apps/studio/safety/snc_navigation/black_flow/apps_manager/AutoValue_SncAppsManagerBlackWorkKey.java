/*
 * Lets the property-less work key cross a Parcel: CREATOR calls the private Parcel constructor,
 * which reads nothing and falls back to the no-argument constructor.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAppsManagerBlackWorkKey extends $AutoValue_SncAppsManagerBlackWorkKey {
  private static final ClassLoader classLoader = AutoValue_SncAppsManagerBlackWorkKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncAppsManagerBlackWorkKey> CREATOR = new Parcelable.Creator<AutoValue_SncAppsManagerBlackWorkKey>() {
    @Override
    public AutoValue_SncAppsManagerBlackWorkKey createFromParcel(Parcel in) {
      return new AutoValue_SncAppsManagerBlackWorkKey(in);
    }

    @Override
    public AutoValue_SncAppsManagerBlackWorkKey[] newArray(int size) {
      return new AutoValue_SncAppsManagerBlackWorkKey[size];
    }
  };

  public AutoValue_SncAppsManagerBlackWorkKey() {
    super();
  }

  private AutoValue_SncAppsManagerBlackWorkKey(Parcel in) {
    this();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes no bytes; this has to stay in step with the Parcel constructor, which reads none, or
   * later values in the same Parcel would be misread.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
  }
}

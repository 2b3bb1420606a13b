/*
 * Parcelable SncAppsManagerWhiteWorkKey with no data: writeToParcel writes nothing, and CREATOR
 * builds a new instance through the Parcel constructor, which reads nothing and defers to the
 * no-argument constructor.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SncAppsManagerWhiteWorkKey extends $AutoValue_SncAppsManagerWhiteWorkKey {

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  public static final Parcelable.Creator<AutoValue_SncAppsManagerWhiteWorkKey> CREATOR =
      new Parcelable.Creator<AutoValue_SncAppsManagerWhiteWorkKey>() {
        @Override
        public AutoValue_SncAppsManagerWhiteWorkKey createFromParcel(Parcel in) {
          return new AutoValue_SncAppsManagerWhiteWorkKey(in);
        }

        @Override
        public AutoValue_SncAppsManagerWhiteWorkKey[] newArray(int size) {
          return new AutoValue_SncAppsManagerWhiteWorkKey[size];
        }
      };
  private static final ClassLoader classLoader = AutoValue_SncAppsManagerWhiteWorkKey.class.getClassLoader();

  public AutoValue_SncAppsManagerWhiteWorkKey() {
    super();
  }

  private AutoValue_SncAppsManagerWhiteWorkKey(Parcel in) {
    // Reads nothing from the parcel, matching the empty write, and simply delegates to the
    // no-argument constructor.
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

/*
 * Parcelable form of the process key. writeToParcel stores the single data value, and CREATOR
 * restores it through the private Parcel constructor. That constructor reads the value back and
 * passes it to the base constructor, which checks for null.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager.SncAppsManagerWorkWhite;

final class AutoValue_SncAppsManagerProcessWhiteKey extends $AutoValue_SncAppsManagerProcessWhiteKey {

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records the value's type along with it so readValue can rebuild it. ProcessData
    // must therefore be a type Parcel can write, such as Parcelable or Serializable.
    dest.writeValue(data());
  }

  public static final Parcelable.Creator<AutoValue_SncAppsManagerProcessWhiteKey> CREATOR =
      new Parcelable.Creator<AutoValue_SncAppsManagerProcessWhiteKey>() {
        @Override
        public AutoValue_SncAppsManagerProcessWhiteKey createFromParcel(Parcel in) {
          return new AutoValue_SncAppsManagerProcessWhiteKey(in);
        }

        @Override
        public AutoValue_SncAppsManagerProcessWhiteKey[] newArray(int size) {
          return new AutoValue_SncAppsManagerProcessWhiteKey[size];
        }
      };
  /**
   * Given to readValue so the ProcessData class can be resolved while unparcelling.
   */
  private static final ClassLoader classLoader = AutoValue_SncAppsManagerProcessWhiteKey.class.getClassLoader();

  public AutoValue_SncAppsManagerProcessWhiteKey(
      SncAppsManagerWorkWhite.ProcessData data) {
    super(data);
  }

  private AutoValue_SncAppsManagerProcessWhiteKey(Parcel in) {
    // The one value read here must match the one written by writeToParcel. A null read back
    // reaches the base constructor and throws NullPointerException.
    this((SncAppsManagerWorkWhite.ProcessData) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

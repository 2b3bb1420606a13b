/*
 * Parcels a process key as its single ProcessData value: writeToParcel writes it with
 * Parcel.writeValue, and CREATOR rebuilds the key through the private Parcel constructor, which
 * reads that one value back. Both sides handle exactly one value, so they have to change together.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager.SncAppsManagerWorkBlack;

final class AutoValue_SncAppsManagerProcessBlackKey extends $AutoValue_SncAppsManagerProcessBlackKey {
  private static final ClassLoader classLoader = AutoValue_SncAppsManagerProcessBlackKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncAppsManagerProcessBlackKey> CREATOR = new Parcelable.Creator<AutoValue_SncAppsManagerProcessBlackKey>() {
    @Override
    public AutoValue_SncAppsManagerProcessBlackKey createFromParcel(Parcel in) {
      return new AutoValue_SncAppsManagerProcessBlackKey(in);
    }

    @Override
    public AutoValue_SncAppsManagerProcessBlackKey[] newArray(int size) {
      return new AutoValue_SncAppsManagerProcessBlackKey[size];
    }
  };

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(data());
  }

  public AutoValue_SncAppsManagerProcessBlackKey(SncAppsManagerWorkBlack.ProcessData data) {
    super(data);
  }

  /**
   * Reads with this class's loader so the ProcessData class can be resolved; a null value read
   * back makes the superclass constructor throw NullPointerException.
   */
  private AutoValue_SncAppsManagerProcessBlackKey(Parcel in) {
    this((SncAppsManagerWorkBlack.ProcessData)in.readValue(classLoader));
  }

  @Override public int describeContents() {
    return 0;
  }
}

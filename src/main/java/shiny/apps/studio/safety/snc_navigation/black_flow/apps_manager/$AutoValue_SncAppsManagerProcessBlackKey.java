/*
 * Holds one required ProcessData value and bases equality, hashing and the text form on it alone.
 * The constructor rejects null, so data() never returns null, and equals and hashCode can use data
 * without checks.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager;

import shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager.SncAppsManagerWorkBlack;

abstract class $AutoValue_SncAppsManagerProcessBlackKey extends SncAppsManagerProcessBlackKey {

  private final SncAppsManagerWorkBlack.ProcessData data;

  $AutoValue_SncAppsManagerProcessBlackKey(
      SncAppsManagerWorkBlack.ProcessData data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncAppsManagerProcessBlackKey) {
      SncAppsManagerProcessBlackKey that = (SncAppsManagerProcessBlackKey) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starts from 1 times 1000003 and then XORs in the data hash, so a data hash of 0 gives
    // 1000003.
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

  @Override
  public SncAppsManagerWorkBlack.ProcessData data() {
    return data;
  }

  @Override
  public String toString() {
    return "SncAppsManagerProcessBlackKey{"
        + "data=" + data
        + "}";
  }

}

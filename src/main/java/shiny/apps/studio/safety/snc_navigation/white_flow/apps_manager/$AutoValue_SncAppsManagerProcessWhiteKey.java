/*
 * Immutable value that holds one non-null ProcessData. Equality, hash and text form all come from
 * that data, so two keys with equal data can stand in for each other.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager;

import shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager.SncAppsManagerWorkWhite;

abstract class $AutoValue_SncAppsManagerProcessWhiteKey extends SncAppsManagerProcessWhiteKey {

  private final SncAppsManagerWorkWhite.ProcessData data;

  $AutoValue_SncAppsManagerProcessWhiteKey(
      SncAppsManagerWorkWhite.ProcessData data) {
    // Rejecting null here lets equals, hashCode and toString use data without further checks.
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
    if (o instanceof SncAppsManagerProcessWhiteKey) {
      SncAppsManagerProcessWhiteKey that = (SncAppsManagerProcessWhiteKey) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The hash starts at 1, is multiplied by 1000003, then is XORed with the data's hash. This
    // gives 1000003 ^ data.hashCode(), and a data hash of 0 yields 1000003.
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

  @Override
  public SncAppsManagerWorkWhite.ProcessData data() {
    return data;
  }

  @Override
  public String toString() {
    return "SncAppsManagerProcessWhiteKey{"
        + "data=" + data
        + "}";
  }

}

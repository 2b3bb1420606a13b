/*
 * Gives SncAppsManagerScanningKey value semantics with no fields, so every instance equals every
 * other, hashes to 1 and prints as empty braces.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

abstract class $AutoValue_SncAppsManagerScanningKey extends SncAppsManagerScanningKey {

  $AutoValue_SncAppsManagerScanningKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncAppsManagerScanningKey) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fixed value, consistent with equals.
    int h$ = 1;
    return h$;
  }

  @Override
  public String toString() {
    return "SncAppsManagerScanningKey{"
        + "}";
  }

}

/*
 * Gives a key with no properties value semantics: any SncAppsManagerBlackWorkKey equals any other,
 * and hashCode returns 1 for all of them, keeping both methods consistent.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager;

abstract class $AutoValue_SncAppsManagerBlackWorkKey extends SncAppsManagerBlackWorkKey {

  $AutoValue_SncAppsManagerBlackWorkKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncAppsManagerBlackWorkKey) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

  @Override
  public String toString() {
    return "SncAppsManagerBlackWorkKey{"
        + "}";
  }

}

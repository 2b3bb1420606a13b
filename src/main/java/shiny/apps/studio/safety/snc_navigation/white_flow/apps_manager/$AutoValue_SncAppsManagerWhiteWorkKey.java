/*
 * Value base for SncAppsManagerWhiteWorkKey with no properties, so all instances are equal and
 * hash to 1.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager;

abstract class $AutoValue_SncAppsManagerWhiteWorkKey extends SncAppsManagerWhiteWorkKey {

  $AutoValue_SncAppsManagerWhiteWorkKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // With nothing to compare, any SncAppsManagerWhiteWorkKey matches, and hashCode's constant 1
    // keeps hashing consistent.
    if (o instanceof SncAppsManagerWhiteWorkKey) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "SncAppsManagerWhiteWorkKey{"
        + "}";
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}

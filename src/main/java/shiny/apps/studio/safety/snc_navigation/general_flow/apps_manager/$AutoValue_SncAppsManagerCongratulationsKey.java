/*
 * Gives SncAppsManagerCongratulationsKey value semantics with no fields: any two instances of that
 * type are equal, hash to 1 and print as empty braces.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

abstract class $AutoValue_SncAppsManagerCongratulationsKey extends SncAppsManagerCongratulationsKey {

  $AutoValue_SncAppsManagerCongratulationsKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Type alone decides equality here.
    if (o instanceof SncAppsManagerCongratulationsKey) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  @Override
  public String toString() {
    return "SncAppsManagerCongratulationsKey{"
        + "}";
  }

}

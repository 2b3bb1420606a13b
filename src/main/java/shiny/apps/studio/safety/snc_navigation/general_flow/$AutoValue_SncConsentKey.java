/*
 * Gives SncConsentKey value semantics with no fields, so every instance matches every other in
 * equals, hashCode and toString.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow;

abstract class $AutoValue_SncConsentKey extends SncConsentKey {

  $AutoValue_SncConsentKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncConsentKey) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Constant 1, matching equals.
    int h$ = 1;
    return h$;
  }

  @Override
  public String toString() {
    return "SncConsentKey{"
        + "}";
  }

}

/*
 * Gives SncMainWhiteKey value semantics with no fields, so every instance equals every other and
 * prints as empty braces.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow;

abstract class $AutoValue_SncMainWhiteKey extends SncMainWhiteKey {

  $AutoValue_SncMainWhiteKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncMainWhiteKey) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Constant 1, consistent with equals.
    int h$ = 1;
    return h$;
  }

  @Override
  public String toString() {
    return "SncMainWhiteKey{"
        + "}";
  }

}

/*
 * Value base for SncAntihackCheckEmailKey that has no properties, so every instance equals every
 * other and all share one hash.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.antihack;

abstract class $AutoValue_SncAntihackCheckEmailKey extends SncAntihackCheckEmailKey {

  $AutoValue_SncAntihackCheckEmailKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The type test alone decides equality, and hashCode returns the constant 1 to agree with it.
    if (o instanceof SncAntihackCheckEmailKey) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "SncAntihackCheckEmailKey{"
        + "}";
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}

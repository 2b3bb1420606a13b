/*
 * Value base for SncAntihackListKey with no properties: equals accepts any instance of that type,
 * and hashCode is always 1.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.antihack;

abstract class $AutoValue_SncAntihackListKey extends SncAntihackListKey {

  $AutoValue_SncAntihackListKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // There are no fields to compare, so any SncAntihackListKey counts as equal.
    if (o instanceof SncAntihackListKey) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "SncAntihackListKey{"
        + "}";
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}

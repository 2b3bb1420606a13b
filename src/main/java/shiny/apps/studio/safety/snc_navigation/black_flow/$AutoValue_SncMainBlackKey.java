/*
 * Gives a key with no properties value semantics: every SncMainBlackKey instance equals every
 * other, and all of them hash to 1, so equals and hashCode agree.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow;

abstract class $AutoValue_SncMainBlackKey extends SncMainBlackKey {

  $AutoValue_SncMainBlackKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncMainBlackKey) {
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
    return "SncMainBlackKey{"
        + "}";
  }

}

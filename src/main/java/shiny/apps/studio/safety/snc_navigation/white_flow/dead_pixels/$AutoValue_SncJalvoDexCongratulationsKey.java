package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels;

abstract class $AutoValue_SncJalvoDexCongratulationsKey extends SncJalvoDexCongratulationsKey {

  $AutoValue_SncJalvoDexCongratulationsKey() {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Having no properties, every SncJalvoDexCongratulationsKey equals any other; hashCode is
    // always 1 to match.
    if (o instanceof SncJalvoDexCongratulationsKey) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "SncJalvoDexCongratulationsKey{"
        + "}";
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}

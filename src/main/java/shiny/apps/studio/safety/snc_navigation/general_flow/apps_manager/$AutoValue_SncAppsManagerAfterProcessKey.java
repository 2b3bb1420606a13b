/*
 * Holds one non-null String and bases equals, hashCode and toString on it, so two keys with the
 * same text compare equal.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

abstract class $AutoValue_SncAppsManagerAfterProcessKey extends SncAppsManagerAfterProcessKey {

  private final String data;

  $AutoValue_SncAppsManagerAfterProcessKey(String data) {
    // Rejecting null here keeps data non-null, which equals and hashCode rely on.
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SncAppsManagerAfterProcessKey) {
      SncAppsManagerAfterProcessKey that = (SncAppsManagerAfterProcessKey) o;
      return (this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Example: data "a" (hash 97) gives 1000003 ^ 97 = 999970.
    h$ *= 1000003;
    h$ ^= this.data.hashCode();
    return h$;
  }

  @Override
  public String getData() {
    return data;
  }

  @Override
  public String toString() {
    return "SncAppsManagerAfterProcessKey{"
        + "data=" + data
        + "}";
  }

}

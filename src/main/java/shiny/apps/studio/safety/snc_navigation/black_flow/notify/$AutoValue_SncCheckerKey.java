/*
 * Wraps a single non-null stepper ProcessData value: two SncCheckerKey instances are equal when
 * their data are equal, and the hash is 1000003 XOR the data hash.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.notify;

import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork;

abstract class $AutoValue_SncCheckerKey extends SncCheckerKey {

  private final SncBlackStepperWork.ProcessData data;

  $AutoValue_SncCheckerKey(
      SncBlackStepperWork.ProcessData data) {
    // Rejecting null here lets equals, hashCode and toString dereference data without checks.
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
    if (o instanceof SncCheckerKey) {
      SncCheckerKey that = (SncCheckerKey) o;
      // Compares through that.data(), so any SncCheckerKey subclass holding equal data counts as
      // equal.
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

  @Override
  public SncBlackStepperWork.ProcessData data() {
    return data;
  }

  @Override
  public String toString() {
    return "SncCheckerKey{"
        + "data=" + data
        + "}";
  }

}

/*
 * Holds one required stepper ProcessData value and bases equality, hashing and toString on it
 * alone; the constructor throws NullPointerException on null, so the rest of the class uses data
 * without checks.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.notify;

import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork;

abstract class $AutoValue_SncAfterPushKey extends SncAfterPushKey {

  private final SncBlackStepperWork.ProcessData data;

  $AutoValue_SncAfterPushKey(
      SncBlackStepperWork.ProcessData data) {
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
    if (o instanceof SncAfterPushKey) {
      SncAfterPushKey that = (SncAfterPushKey) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplies 1 by 1000003 and XORs in the data hash, so a data hash of 5 yields 1000006.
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
    return "SncAfterPushKey{"
        + "data=" + data
        + "}";
  }

}

/*
 * Wraps one non-null SncWhiteStepperWork.ProcessData and derives equals, hashCode and toString
 * from it, so key equality follows ProcessData's own equals and hashCode.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

abstract class $AutoValue_SncWiFiSecurityResultKey extends SncWiFiSecurityResultKey {

  private final SncWhiteStepperWork.ProcessData data;

  $AutoValue_SncWiFiSecurityResultKey(SncWhiteStepperWork.ProcessData data) {
    // Null is refused so equals, hashCode and toString can use data without checks.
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
    if (o instanceof SncWiFiSecurityResultKey) {
      SncWiFiSecurityResultKey that = (SncWiFiSecurityResultKey) o;
      return (this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Result is (1 * 1000003) ^ data.hashCode(); a data hash of 0 yields 1000003.
    h$ *= 1000003;
    h$ ^= this.data.hashCode();
    return h$;
  }

  @Override
  public SncWhiteStepperWork.ProcessData getData() {
    return data;
  }

  @Override
  public String toString() {
    return "SncWiFiSecurityResultKey{"
        + "data=" + data
        + "}";
  }

}

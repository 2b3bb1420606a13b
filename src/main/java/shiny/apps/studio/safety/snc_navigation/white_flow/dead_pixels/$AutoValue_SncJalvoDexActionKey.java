/*
 * Immutable value wrapping one non-null SncWhiteStepperWork.ProcessData. equals, hashCode and
 * toString all depend only on that data, so keys holding equal data behave as the same key.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

abstract class $AutoValue_SncJalvoDexActionKey extends SncJalvoDexActionKey {

  private final SncWhiteStepperWork.ProcessData data;

  $AutoValue_SncJalvoDexActionKey(
      SncWhiteStepperWork.ProcessData data) {
    // Null is refused at construction so later calls on data cannot fail on a missing value.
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
    if (o instanceof SncJalvoDexActionKey) {
      SncJalvoDexActionKey that = (SncJalvoDexActionKey) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying 1 by 1000003 and XORing with the data hash gives 1000003 ^ data.hashCode().
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

  @Override
  public SncWhiteStepperWork.ProcessData data() {
    return data;
  }

  @Override
  public String toString() {
    return "SncJalvoDexActionKey{"
        + "data=" + data
        + "}";
  }

}

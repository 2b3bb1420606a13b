/*
 * Immutable navigation key under SncWhiteCheckerKey holding exactly one ProcessData. Its identity,
 * hash and text form all come from that data, and a Parcel round trip rebuilds it through the
 * constructor. That means null is refused whether the key is built directly or restored.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.notify;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

/**
 * AutoValue-style value class of SncWhiteCheckerKey: equal keys hold equal processData; the data is
 * parcelled with writeValue, so ProcessData must be Parcelable.
 */
final class AutoValue_SncWhiteCheckerKey extends SncWhiteCheckerKey {
  /**
   * Lets readValue find the ProcessData class when a key is recreated from a parcel.
   */
  private static final ClassLoader classLoader = AutoValue_SncWhiteCheckerKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncWhiteCheckerKey> CREATOR = new Parcelable.Creator<AutoValue_SncWhiteCheckerKey>() {
    @Override
    public AutoValue_SncWhiteCheckerKey createFromParcel(Parcel in) {
      // The value read comes straight back to the constructor. A parcel holding null throws
      // NullPointerException, and one holding another type throws ClassCastException.
      return new AutoValue_SncWhiteCheckerKey((SncWhiteStepperWork.ProcessData) in.readValue(classLoader));
    }

    @Override
    public AutoValue_SncWhiteCheckerKey[] newArray(int size) {
      return new AutoValue_SncWhiteCheckerKey[size];
    }
  };

  private final SncWhiteStepperWork.ProcessData processData;

  AutoValue_SncWhiteCheckerKey(SncWhiteStepperWork.ProcessData processData) {
    // With null refused up front, every other member can call processData directly.
    if (processData == null) {
      throw new NullPointerException("Null processData");
    }
    this.processData = processData;
  }

  @Override
  public SncWhiteStepperWork.ProcessData getProcessData() {
    return processData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SncWhiteCheckerKey through its getter, so two implementations holding equal data
    // are equal.
    if (o instanceof SncWhiteCheckerKey) {
      return processData.equals(((SncWhiteCheckerKey) o).getProcessData());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A constant XORed with the data's hash. Keys with equal data hash alike, which fits equals.
    return 1000003 ^ processData.hashCode();
  }

  @Override
  public String toString() {
    // The output shows the data's own toString inside the braces.
    return "SncWhiteCheckerKey{processData=" + processData + "}";
  }

  @Override
  public int describeContents() {
    // No file descriptors are among the written contents.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(processData);
  }
}

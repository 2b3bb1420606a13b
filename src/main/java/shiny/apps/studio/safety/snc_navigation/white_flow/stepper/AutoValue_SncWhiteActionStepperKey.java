/*
 * Immutable navigation key under SncWhiteActionStepperKey carrying the ProcessData for a generic
 * action screen. Two keys are equal exactly when their data is equal, and the hash and text form
 * follow the same data. Parcelling writes the data with writeValue, and CREATOR reads it back
 * through the constructor, so a restored key is held to the same non-null rule as a freshly built
 * one.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.stepper;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

/**
 * AutoValue-style value class of SncWhiteActionStepperKey: equal keys hold equal processData; the data is
 * parcelled with writeValue, so ProcessData must be Parcelable.
 */
final class AutoValue_SncWhiteActionStepperKey extends SncWhiteActionStepperKey {
  /**
   * Passed to readValue so the ProcessData class can be resolved with this class's loader during
   * unparcelling.
   */
  private static final ClassLoader classLoader = AutoValue_SncWhiteActionStepperKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncWhiteActionStepperKey> CREATOR = new Parcelable.Creator<AutoValue_SncWhiteActionStepperKey>() {
    @Override
    public AutoValue_SncWhiteActionStepperKey createFromParcel(Parcel in) {
      // A parcel carrying null fails in the constructor. A value of another type fails this cast.
      return new AutoValue_SncWhiteActionStepperKey((SncWhiteStepperWork.ProcessData) in.readValue(classLoader));
    }

    @Override
    public AutoValue_SncWhiteActionStepperKey[] newArray(int size) {
      return new AutoValue_SncWhiteActionStepperKey[size];
    }
  };

  private final SncWhiteStepperWork.ProcessData processData;

  AutoValue_SncWhiteActionStepperKey(SncWhiteStepperWork.ProcessData processData) {
    // Refusing null here keeps equals, hashCode and toString free of null checks.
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
    // Compares through getProcessData, so any SncWhiteActionStepperKey holding equal data counts
    // as equal.
    if (o instanceof SncWhiteActionStepperKey) {
      return processData.equals(((SncWhiteActionStepperKey) o).getProcessData());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // XOR with a fixed constant keeps the hashes of equal data equal, as equals requires.
    return 1000003 ^ processData.hashCode();
  }

  @Override
  public String toString() {
    return "SncWhiteActionStepperKey{processData=" + processData + "}";
  }

  @Override
  public int describeContents() {
    // Returns zero because nothing in the parcel is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(processData);
  }
}

/*
 * Immutable navigation key under SncCongratulationsKey carrying the ProcessData that the
 * congratulations screen shows. Equality, hashing and text form follow that data alone. A Parcel
 * round trip writes the data with writeValue, and CREATOR reads it back and sends it through the
 * null-checking constructor.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.stepper;

import android.os.Parcel;
import android.os.Parcelable;

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork;

/**
 * AutoValue-style value class of SncCongratulationsKey: equal keys hold equal processData; the data is
 * parcelled with writeValue, so ProcessData must be Parcelable.
 */
final class AutoValue_SncCongratulationsKey extends SncCongratulationsKey {
  /**
   * The loader readValue uses to resolve ProcessData while a key is read back from a parcel.
   */
  private static final ClassLoader classLoader = AutoValue_SncCongratulationsKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SncCongratulationsKey> CREATOR = new Parcelable.Creator<AutoValue_SncCongratulationsKey>() {
    @Override
    public AutoValue_SncCongratulationsKey createFromParcel(Parcel in) {
      // A null value read from the parcel is rejected by the constructor. Any other type fails the
      // cast.
      return new AutoValue_SncCongratulationsKey((SncWhiteStepperWork.ProcessData) in.readValue(classLoader));
    }

    @Override
    public AutoValue_SncCongratulationsKey[] newArray(int size) {
      return new AutoValue_SncCongratulationsKey[size];
    }
  };

  private final SncWhiteStepperWork.ProcessData processData;

  AutoValue_SncCongratulationsKey(SncWhiteStepperWork.ProcessData processData) {
    // Every instance holds data, so the members below use processData without checks.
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
    // Any SncCongratulationsKey with equal data is equal, whatever its concrete class, since only
    // getProcessData is compared.
    if (o instanceof SncCongratulationsKey) {
      return processData.equals(((SncCongratulationsKey) o).getProcessData());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The data's hash XORed with a fixed constant, so equal data always gives equal hashes.
    return 1000003 ^ processData.hashCode();
  }

  @Override
  public String toString() {
    return "SncCongratulationsKey{processData=" + processData + "}";
  }

  @Override
  public int describeContents() {
    // Zero means no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(processData);
  }
}

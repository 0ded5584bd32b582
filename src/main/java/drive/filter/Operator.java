package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * An operation that can be applied to a filter or list of filters.
 *
 */
public final class Operator extends AbstractSafeParcelable {

  /**
   * The value is both the text in descriptions and the key for equality.
   */
  public Operator(final String value) {
    this.value = value;
  }

  /**
   * The string representation of the filter operation.
   */
  public final String value;


  /**
   * TRUE if the two field values are equal.
   */
  public static final Operator EQUAL = new Operator("=");
  /**
   * Composite filter: all of the child filters must be true (logical AND).
   */
  public static final Operator AND;

  static {
    // The other operators are created but not kept.
    new Operator("<");
    new Operator("<=");
    new Operator(">");
    new Operator(">=");
    // AND is set here rather than at its declaration because it is a blank final static.
    AND = new Operator("and");
    new Operator("or");
    new Operator("not");
    new Operator("contains");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    // Only the value is written, so an operator read back equals the one written.
    SafeParcelWriter.writeString(parcel, 1, this.value, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    // Agrees with equals: both depend only on value, and a null value hashes to 31.
    result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // An exact class check rather than instanceof; the class is final, so both give the same
    // result.
    if (this.getClass() != obj.getClass()) {
      return false;
    }
    final Operator other = (Operator) obj;
    // Two operators with null values are equal.
    if (this.value == null) {
      if (other.value != null) {
        return false;
      }
    } else if (!this.value.equals(other.value)) {
      return false;
    }
    return true;
  }

  public static final Parcelable.Creator<Operator> CREATOR = new OperatorCreator();

}

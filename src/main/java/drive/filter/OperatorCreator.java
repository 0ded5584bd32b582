/*
 * Rebuilds an Operator from a parcel by reading string field 1 as its text, such as = or and, and
 * skipping any other field.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OperatorCreator implements Parcelable.Creator<Operator> {

  /**
   * {@inheritDoc}
   */
  @Override
  public Operator createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Stays null if field 1 is absent; Operator's equals and hashCode both accept a null value.
    String value = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      switch ((char) header) {
        case 0x1:
          value = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    // Reading has to stop exactly at the end position recorded by the header.
    SafeParcelReader.ensureAtEnd(in, size);

    return new Operator(value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Operator[] newArray(final int size) {
    return new Operator[size];
  }
}

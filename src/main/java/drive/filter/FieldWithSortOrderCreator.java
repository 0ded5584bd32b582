/*
 * Rebuilds a FieldWithSortOrder from a parcel, reading id 1 as the field name and id 2 as the
 * ascending flag, and skipping any other field.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FieldWithSortOrderCreator implements Parcelable.Creator<FieldWithSortOrder> {

  /**
   * {@inheritDoc}
   */
  @Override
  public FieldWithSortOrder createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    String fieldName = null;
    // A missing field 2 leaves the order descending, since the flag starts false; a missing field
    // 1 leaves the name null.
    boolean ascending = false;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      switch ((char) header) {
        case 0x1:
          fieldName = SafeParcelReader.createString(in, header);
          break;
        case 0x2:
          ascending = SafeParcelReader.readBoolean(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    // Reading has to stop exactly at the end position recorded by the header.
    SafeParcelReader.ensureAtEnd(in, size);

    return new FieldWithSortOrder(fieldName, ascending);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public FieldWithSortOrder[] newArray(final int size) {
    return new FieldWithSortOrder[size];
  }
}

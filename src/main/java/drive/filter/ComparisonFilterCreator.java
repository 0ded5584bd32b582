/*
 * Rebuilds a ComparisonFilter from a parcel: the header gives the object's end, each field header
 * is read in turn, id 1 becomes the Operator and id 2 the MetadataBundle, and both go to the
 * two-argument constructor.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ComparisonFilterCreator implements Parcelable.Creator<ComparisonFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public ComparisonFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Each stays null if its field is absent from the parcel; a repeated id keeps the last value
    // read.
    MetadataBundle metadata = null;
    Operator operator = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      // The field id sits in the low 16 bits of the header.
      switch ((char) header) {
        case 0x1:
          operator = SafeParcelReader.createParcelable(in, header, Operator.CREATOR);
          break;
        case 0x2:
          metadata = SafeParcelReader.createParcelable(in, header, MetadataBundle.CREATOR);
          break;
        default:
          // Fields with other ids are skipped, leaving the position at the next field header.
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    SafeParcelReader.ensureAtEnd(in, size);

    return new ComparisonFilter(operator, metadata);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ComparisonFilter[] newArray(final int size) {
    return new ComparisonFilter[size];
  }
}

/*
 * Rebuilds a FieldOnlyFilter from a parcel; field id 1 holds the single-field MetadataBundle
 * naming the field, and every other id is skipped.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FieldOnlyFilterCreator implements Parcelable.Creator<FieldOnlyFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public FieldOnlyFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Null unless field 1 is present; a repeated field 1 replaces the earlier value.
    MetadataBundle metadata = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      switch ((char) header) {
        case 0x1:
          metadata = SafeParcelReader.createParcelable(in, header, MetadataBundle.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    // Reading has to stop exactly at the end position recorded by the header.
    SafeParcelReader.ensureAtEnd(in, size);

    return new FieldOnlyFilter(metadata);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public FieldOnlyFilter[] newArray(final int size) {
    return new FieldOnlyFilter[size];
  }
}

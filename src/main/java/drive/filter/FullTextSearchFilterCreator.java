/*
 * Rebuilds a FullTextSearchFilter from a parcel by reading string field 1 as its search text and
 * skipping any other field.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FullTextSearchFilterCreator implements Parcelable.Creator<FullTextSearchFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public FullTextSearchFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Stays null when field 1 is absent, so the filter is then built with a null text.
    String text = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      switch ((char) header) {
        case 0x1:
          text = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    // Reading has to stop exactly at the end position recorded by the header.
    SafeParcelReader.ensureAtEnd(in, size);

    return new FullTextSearchFilter(text);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public FullTextSearchFilter[] newArray(final int size) {
    return new FullTextSearchFilter[size];
  }
}

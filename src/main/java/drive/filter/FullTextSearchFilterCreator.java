package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds a FullTextSearchFilter from field 1; any other field is skipped.
 */
public final class FullTextSearchFilterCreator implements Parcelable.Creator<FullTextSearchFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public FullTextSearchFilter createFromParcel(final Parcel in) {
    final int size = ParcelReader.readHeader(in);

    // Stays null when field 1 is absent.
    String text = null;

    while (in.dataPosition() < size) {
      int paramInt = in.readInt();

      switch ((char) paramInt) {
        case 0x1:
          text = ParcelReader.readString(in, paramInt);
          break;
        default:
          ParcelReader.skipField(in, paramInt);
          break;
      }
    }

    // Checks that reading ended exactly at the end of the object.
    ParcelReader.ensureAtEnd(in, size);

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

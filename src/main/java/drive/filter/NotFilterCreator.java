package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterHolder;

import parcel.ParcelReader;

/**
 * Rebuilds a NotFilter from field 1; any other field is skipped.
 */
public final class NotFilterCreator implements Parcelable.Creator<NotFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public NotFilter createFromParcel(final Parcel in) {
    final int size = ParcelReader.readHeader(in);

    // Stays null when field 1 is absent.
    FilterHolder filter = null;

    while (in.dataPosition() < size) {
      int paramInt = in.readInt();

      switch ((char) paramInt) {
        case 0x1:
          filter = ParcelReader.readParcelable(in, paramInt, FilterHolder.CREATOR);
          break;
        default:
          ParcelReader.skipField(in, paramInt);
          break;
      }
    }

    // Checks that reading ended exactly at the end of the object.
    ParcelReader.ensureAtEnd(in, size);

    return new NotFilter(filter);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public NotFilter[] newArray(final int size) {
    return new NotFilter[size];
  }
}

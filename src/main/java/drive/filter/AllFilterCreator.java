package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds an AllFilter; every field found is skipped because the filter has none.
 */
public final class AllFilterCreator implements Parcelable.Creator<AllFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public AllFilter createFromParcel(final Parcel in) {
    final int size = ParcelReader.readHeader(in);

    while (in.dataPosition() < size) {
      int paramInt = in.readInt();
      ParcelReader.skipField(in, paramInt);
    }

    // Checks that reading ended exactly at the end of the object.
    ParcelReader.ensureAtEnd(in, size);
    return new AllFilter();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AllFilter[] newArray(final int size) {
    return new AllFilter[size];
  }
}

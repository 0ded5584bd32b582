package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterHolder;

import java.util.ArrayList;

import parcel.ParcelReader;

/**
 * Rebuilds a CompositeFilter from field 1 (operator) and field 2 (list of holders).
 */
public final class CompositeFilterCreator implements Parcelable.Creator<CompositeFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public CompositeFilter createFromParcel(final Parcel in) {
    final int size = ParcelReader.readHeader(in);

    Operator operator = null;
    // Stays null when field 2 is absent, and describe would then throw.
    ArrayList filters = null;

    while (in.dataPosition() < size) {
      int paramInt = in.readInt();

      switch ((char) paramInt) {
        case 0x1:
          operator = ParcelReader.readParcelable(in, paramInt, Operator.CREATOR);
          break;
        case 0x2:
          filters = ParcelReader.readTypedList(in, paramInt, FilterHolder.CREATOR);
          break;
        default:
          ParcelReader.skipField(in, paramInt);
          break;
      }
    }

    // Checks that reading ended exactly at the end of the object.
    ParcelReader.ensureAtEnd(in, size);

    return new CompositeFilter(operator, filters);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CompositeFilter[] newArray(final int size) {
    return new CompositeFilter[size];
  }
}

/*
 * Rebuilds a CompositeFilter from a parcel, reading id 1 as its Operator and id 2 as a typed list
 * of FilterHolder objects, then calling the two-argument constructor.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterHolder;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CompositeFilterCreator implements Parcelable.Creator<CompositeFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public CompositeFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    Operator operator = null;
    // Stays null when field 2 is absent, and that null is passed on as the filter's holder list.
    ArrayList filters = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      // Casting to char keeps the low 16 bits of the header, which hold the field id.
      switch ((char) header) {
        case 0x1:
          operator = SafeParcelReader.createParcelable(in, header, Operator.CREATOR);
          break;
        case 0x2:
          filters = SafeParcelReader.createTypedList(in, header, FilterHolder.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    SafeParcelReader.ensureAtEnd(in, size);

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

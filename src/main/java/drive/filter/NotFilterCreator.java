/*
 * Rebuilds a NotFilter from a parcel by decoding field id 1 as the FilterHolder of the negated
 * filter and skipping any other field.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NotFilterCreator implements Parcelable.Creator<NotFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public NotFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Null unless field 1 is present, in which case the NotFilter is built around a null holder.
    FilterHolder filter = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      switch ((char) header) {
        case 0x1:
          // The holder is decoded with FilterHolder.CREATOR, so any filter kind can sit inside the
          // negation.
          filter = SafeParcelReader.createParcelable(in, header, FilterHolder.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    SafeParcelReader.ensureAtEnd(in, size);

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

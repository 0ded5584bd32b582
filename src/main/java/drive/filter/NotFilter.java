/*
 * Filter that negates one wrapped filter: describe takes the inner filter from its FilterHolder,
 * renders it with the same visitor and wraps it as not(...), and writeToParcel stores the holder
 * as field 1 for NotFilterCreator to read back.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.drive.query.internal.FilterHolder;

/**
 * A Filter representing the negation of a filter.
 *
 */
public final class NotFilter extends AbstractFilter {


  public NotFilter(final FilterHolder filterHolder) {
    this.filter = filterHolder;
  }

  public final FilterHolder filter;


  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    // For example, an inner filter described as all() gives not(all()).
    return String.format("not(%s)", this.filter.getFilter().describe(visitor));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.filter, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }


  public static final Parcelable.Creator<NotFilter> CREATOR = new NotFilterCreator();

}

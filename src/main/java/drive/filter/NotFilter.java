package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.l_2;

import codec.ParcelWriter;

import com.google.android.gms.drive.query.internal.FilterHolder;

/**
 * A Filter representing the negation of a filter.
 *
 */
public final class NotFilter extends AbstractFilter {


  public NotFilter(final FilterHolder filterHolder) {
    // A null holder is kept as is and makes describe throw.
    this.filter = filterHolder;
  }

  public final FilterHolder filter;


  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final l_2 visitor) {
    // Wraps the inner description, e.g. "not(all())".
    return String.format("not(%s)", this.filter.D.describe(visitor));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    final int size = ParcelWriter.beginHeader(parcel, 20293);
    // Field id 1 must stay in step with NotFilterCreator.
    ParcelWriter.writeParcelableField(parcel, 1, this.filter, flags);
    ParcelWriter.finishHeader(parcel, size);
  }


  public static final Parcelable.Creator<NotFilter> CREATOR = new NotFilterCreator();

}

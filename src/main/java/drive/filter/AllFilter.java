package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.l_2;

import codec.ParcelWriter;

/**
 * Filter representing all items.
 *
 */
public final class AllFilter extends AbstractFilter {

  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final l_2 visitor) {
    // The description is fixed because the filter has no state.
    return "all()";
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Writes an empty object: a header with no fields.
    final int elementChainPosition = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.finishHeader(parcel, elementChainPosition);
  }


  public static final Parcelable.Creator<AllFilter> CREATOR = new
    AllFilterCreator();

}

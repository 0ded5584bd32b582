/*
 * Filter that matches every item and has no fields, so its description is the fixed text all() and
 * its parcel form is an empty object, which AllFilterCreator reads back.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Filter representing all items.
 *
 */
public final class AllFilter extends AbstractFilter {

  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    return "all()";
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // The header is written even with no fields, so the reader's header check finds a complete
    // object.
    final int elementChainPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.finishObjectHeader(parcel, elementChainPosition);
  }


  public static final Parcelable.Creator<AllFilter> CREATOR = new
    AllFilterCreator();

}

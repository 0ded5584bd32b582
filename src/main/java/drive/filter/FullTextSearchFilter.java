/*
 * Filter that carries a search text, renders it as fullTextSearch(text) and stores it as string
 * field 1 of a parcel object, which FullTextSearchFilterCreator reads back.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Represents a Full Text Search filter.
 *
 */
public final class FullTextSearchFilter extends AbstractFilter {

  /**
   * The search text.
   */
  public final String text;


  public FullTextSearchFilter(final String searchText) {
    this.text = searchText;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    // The text is inserted unquoted: the text report gives fullTextSearch(report), and a null text
    // gives fullTextSearch(null).
    return String.format("fullTextSearch(%s)", this.text);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.text, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }


  public static final Parcelable.Creator<FullTextSearchFilter> CREATOR = new FullTextSearchFilterCreator();

}

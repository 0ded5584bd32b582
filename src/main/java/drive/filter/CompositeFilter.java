/*
 * Combines child filters under one operator, such as AND, and keeps them as a list of FilterHolder
 * wrappers. The describe method renders each child with the same visitor and joins the results
 * inside the operator's text, while writeToParcel stores the operator as field 1 and the holder
 * list as field 2, which CompositeFilterCreator reads back through the two-argument constructor.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.drive.query.internal.FilterHolder;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.drive.query.Filter;

/**
 * A Filter representing the logical operation {@link Operator} on a list of filters.
 *
 */
public final class CompositeFilter extends AbstractFilter {


  /**
   * Wraps each given filter in a new FilterHolder and also keeps the raw filters in filterList, in
   * the same order; the int argument is not read.
   */
  public CompositeFilter(final Operator operator, final ArrayList<Filter> nativeFilter, final int unused) {
    this.operator = operator;

    this.filterList = new ArrayList<Filter>();
    this.filters = new ArrayList<FilterHolder>();

    for (final Filter filter : nativeFilter) {
      this.filterList.add(filter);
      this.filters.add(new FilterHolder(filter));
    }
  }

  /**
   * Keeps the given holder list as is and does not set filterList, so it stays null.
   */
  public CompositeFilter(final Operator operator, final ArrayList<FilterHolder> filters) {
    this.operator = operator;
    this.filters = filters;
  }

  public final Operator operator;

  public final List<FilterHolder> filters;

  public ArrayList filterList;


  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    final ArrayList<String> results = new ArrayList<String>();

    for (final FilterHolder filter : this.filters) {
      // Each child is described through FilterHolder.getFilter(), using the same visitor.
      results.add(filter.getFilter().describe(visitor));
    }

    // Example: operator and with children described as a and b gives and(a,b); an empty child list
    // gives and().
    final StringBuilder builder = new StringBuilder(this.operator.value + "(");
    String separator = "";

    for (final String s : results) {
      builder.append(separator + s);
      separator = ",";
    }

    return builder.append(")").toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.operator, flags, false);
    SafeParcelWriter.writeTypedList(parcel, 2, this.filters, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }


  public static final Parcelable.Creator<CompositeFilter> CREATOR = new CompositeFilterCreator();

}

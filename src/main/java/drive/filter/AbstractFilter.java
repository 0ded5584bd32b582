package drive.filter;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.drive.query.Filter;

/**
 * AbstractFilter is a base class for all filters.
 *
 * A useful default implementation of toString() is provided.
 */
public abstract class AbstractFilter extends AbstractSafeParcelable implements Filter {
  /**
   * Describes the filter in query language string format.
   */
  @Override
  public final String toString() {
    // Wraps the subclass description, e.g. "Filter[all()]" for an AllFilter.
    return String.format("Filter[%s]", this.describe(new FilterVisitor()));
  }
}

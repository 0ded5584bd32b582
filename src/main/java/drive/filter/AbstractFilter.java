package drive.filter;

import androidx.compose.ui.platform.l_2;

import parcel.AbstractParcelable;

import query.Filter;

/**
 * AbstractFilter is a base class for all filters.
 *
 * A useful default implementation of toString() is provided.
 */
public abstract class AbstractFilter extends AbstractParcelable implements Filter {
  /**
   * Describes the filter in query language string format.
   */
  @Override
  public final String toString() {
    // Wraps the subclass description, e.g. "Filter[all()]" for an AllFilter.
    return String.format("Filter[%s]", this.describe(new l_2()));
  }
}

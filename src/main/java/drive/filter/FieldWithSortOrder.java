package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Locale;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Class to specify the list of fields to sort, along with the order for each field.
 *
 */
public final class FieldWithSortOrder extends AbstractSafeParcelable {

  /**
   * Name of valid field.
   */
  public final String fieldName;

  /**
   * Whether it is sorted in {@code true} for Ascending; {@code false} for Descending.
   */
  public final boolean ascending;


  /**
   * Neither value is checked; a null field name is kept as is.
   */
  public FieldWithSortOrder(final String fieldName, final boolean ascending) {
    this.fieldName = fieldName;
    this.ascending = ascending;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Id 1 is the name and id 2 the direction, in step with FieldWithSortOrderCreator.
    final int size = SafeParcelWriter.beginObjectHeader(parcel);

    SafeParcelWriter.writeString(parcel, 1, this.fieldName, false);
    SafeParcelWriter.writeBoolean(parcel, 2, this.ascending);

    SafeParcelWriter.finishObjectHeader(parcel, size);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String toString() {
    // Locale.US keeps the output independent of the device locale, e.g. "FieldWithSortOrder[title
    // ASC]".
    return String.format(Locale.US, "FieldWithSortOrder[%s %s]", this.fieldName, this.ascending ? "ASC" : "DESC");
  }


  public static final Parcelable.Creator<FieldWithSortOrder> CREATOR = new FieldWithSortOrderCreator();

}

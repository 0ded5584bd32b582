package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import app.data.BundleMapper;

import com.google.android.gms.drive.metadata.internal.MetadataFields;

/**
 * Represents a truth value on whether a field exists on the object.
 *
 */
public final class FieldOnlyFilter extends AbstractFilter {

  /**
   * Creates a FieldOnlyFilter with the specified {@link MetadataBundle} to retrieve the field.
   *
   * @param fieldData A single-filed bundle representing the field.
   */
  public FieldOnlyFilter(final MetadataBundle fieldData) {
    // The bundle is expected to hold a single field, which fieldOf picks out.
    this.metadata = fieldData;
    this.field = MetadataFields.fieldOf(this.metadata);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    // Only the field name is described, e.g. "fieldOnly(title)"; no value is compared.
    return String.format("fieldOnly(%s)", this.field.getName());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Field id 1 must stay in step with FieldOnlyFilterCreator.
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.metadata, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }


  /**
   * Derived from metadata and not written to the parcel; rebuilt from the bundle on reading.
   */
  public final BundleMapper<?> field;

  /**
   * The {@link MetadataBundle} representing the field
   */
  public final MetadataBundle metadata;


  public static final Parcelable.Creator<FieldOnlyFilter> CREATOR = new
    FieldOnlyFilterCreator();

}

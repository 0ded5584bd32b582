package drive.filter;

import android.os.Parcel;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import app.data.BundleMapper;

import com.google.android.gms.drive.metadata.internal.MetadataFields;

/**
 * Represents an "Has" comparison filter on the metadata properties of a object.
 *
 * @param <T> The type of the field.
 */
public final class HasFilter<T> extends AbstractFilter {



  /**
   * @param metadata The {@link MetadataBundle} holding the field and the value to check.
   */
  public HasFilter(final MetadataBundle metadata) {
    this.metadata = metadata;
    // The checked field is derived from the single-field bundle.
    this.matcher = MetadataFields.fieldOf(this.metadata);
  }

  public final MetadataBundle metadata;

  public final BundleMapper<T> matcher;

  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    // Formats as "has(field,value)", with the value read back from the bundle.
    return String.format("has(%s,%s)", this.matcher.getName(), this.matcher.read(this.metadata.bundle));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Only the bundle is written; the field is derived again from it when reading.
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.metadata, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }


  public static final HasFilterCreator CREATOR = new HasFilterCreator();

}

package drive.filter;

import android.os.Parcel;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import app.data.BundleMapper;

import com.google.android.gms.drive.metadata.internal.MetadataFields;

/**
 * ComparisonFilter represents a comparison of a metadata field value with a user-provided value.
 *
 * @param <T> The type of the value being compared.
 */
public final class ComparisonFilter<T> extends AbstractFilter {


  public ComparisonFilter() {
    // Not meant to be called; always fails.
    throw null;
  }

  /**
   * @param operator The comparison operator.
   * @param metadata The {@link MetadataBundle} holding the field and the value to compare.
   */
  public ComparisonFilter(final Operator operator, final MetadataBundle metadata) {
    this.operator = operator;
    this.metadata = metadata;
    // The compared field is derived from the bundle, so the bundle is expected to hold exactly one
    // field.
    this.matcher = MetadataFields.fieldOf(this.metadata);
  }

  public final Operator operator;

  public final MetadataBundle metadata;

  public final BundleMapper<T> matcher;

  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    // Formats as "cmp(op,field,value)", e.g. "cmp(=,title,report)" for an equality on a title.
    return String.format("cmp(%s,%s,%s)", this.operator.value, this.matcher.getName(),
      this.matcher.read(this.metadata.bundle));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Field ids here must match the ones ComparisonFilterCreator reads: 1 is the operator, 2 is
    // the bundle.
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.operator, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, this.metadata, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }

  public static final ComparisonFilterCreator CREATOR = new ComparisonFilterCreator();

}

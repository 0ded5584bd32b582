package drive.filter;

import android.os.Parcel;

import com.google.android.gms.drive.query.internal.FilterVisitor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.Collection;

import app.data.CollectionFieldMapper;

import com.google.android.gms.drive.metadata.internal.MetadataFields;

/**
 * ContainsFilter represents a Contains comparison of a collection metadata field with a user-provided value.
 *
 * @param <T> The field type.
 */
public final class ContainsFilter<T> extends AbstractFilter {


  public ContainsFilter() {
    // Not meant to be called; always fails.
    throw null;
  }

  /**
   * @param metadata The {@link MetadataBundle} holding the information to locate the field to compare.
   */
  public ContainsFilter(final MetadataBundle metadata) {
    this.metadata = metadata;
    // The cast fails with ClassCastException if the bundle's field is not a collection field.
    this.matcher = (CollectionFieldMapper) MetadataFields.fieldOf(this.metadata);
  }

  public final MetadataBundle metadata;

  public final CollectionFieldMapper<T> matcher;

  /**
   * {@inheritDoc}
   */
  @Override
  public String describe(final FilterVisitor visitor) {
    // Only the first element of the collection is shown, and an empty collection makes next()
    // throw NoSuchElementException.
    return String.format("contains(%s,%s)", this.matcher.name,
      ((Collection) this.matcher.read(this.metadata.bundle)).iterator().next());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // Field id 1 must stay in step with ContainsFilterCreator.
    final int size = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.metadata, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, size);
  }


  public static final ContainsFilterCreator CREATOR = new ContainsFilterCreator();

}

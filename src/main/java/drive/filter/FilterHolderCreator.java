/*
 * Rebuilds a FilterHolder from a parcel in which each kind of filter has its own field id: 1
 * comparison, 2 field-only, 3 composite, 4 not, 5 contains, 6 all, 7 has, 8 full-text search and 9
 * owned-by-me. Each field is decoded with that filter class's CREATOR, and all nine slots are
 * passed in this order to the FilterHolder constructor.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FilterHolderCreator implements Parcelable.Creator<FilterHolder> {

  /**
   * {@inheritDoc}
   */
  @Override
  public FilterHolder createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Each slot stays null unless its id appears, so a parcel holding one filter yields one
    // non-null argument; a repeated id keeps the last filter read.
    ComparisonFilter comparisonFilter = null;
    FieldOnlyFilter fieldOnlyFilter = null;
    CompositeFilter compositeFilter = null;
    NotFilter notFilter = null;
    ContainsFilter containsFilter = null;
    AllFilter allFilter = null;
    HasFilter hasFilter = null;
    FullTextSearchFilter fullTextSearchFilter = null;
    OwnedByMeFilter ownedByMeFilter = null;

    while (in.dataPosition() < size) {
      int header = in.readInt();

      switch ((char) header) {
        case 0x1:
          comparisonFilter = SafeParcelReader.createParcelable(in, header, ComparisonFilter.CREATOR);
          break;
        case 0x2:
          fieldOnlyFilter = SafeParcelReader.createParcelable(in, header, FieldOnlyFilter.CREATOR);
          break;
        case 0x3:
          // CompositeFilterCreator reads its children through FilterHolder.CREATOR, so nested
          // filters are decoded level by level.
          compositeFilter = SafeParcelReader.createParcelable(in, header, CompositeFilter.CREATOR);
          break;
        case 0x4:
          notFilter = SafeParcelReader.createParcelable(in, header, NotFilter.CREATOR);
          break;
        case 0x5:
          containsFilter = SafeParcelReader.createParcelable(in, header, ContainsFilter.CREATOR);
          break;
        case 0x6:
          allFilter = SafeParcelReader.createParcelable(in, header, AllFilter.CREATOR);
          break;
        case 0x7:
          hasFilter = SafeParcelReader.createParcelable(in, header, HasFilter.CREATOR);
          break;
        case 0x8:
          fullTextSearchFilter = SafeParcelReader.createParcelable(in, header, FullTextSearchFilter.CREATOR);
          break;
        case 0x9:
          ownedByMeFilter = SafeParcelReader.createParcelable(in, header, OwnedByMeFilter.CREATOR);
          break;
        default:
          // Unknown ids are skipped so the loop still reaches the end position.
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }

    SafeParcelReader.ensureAtEnd(in, size);

    return new FilterHolder(comparisonFilter, fieldOnlyFilter, compositeFilter, notFilter, containsFilter, allFilter,
      hasFilter, fullTextSearchFilter, ownedByMeFilter);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public FilterHolder[] newArray(final int size) {
    return new FilterHolder[size];
  }
}

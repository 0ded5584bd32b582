package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.query.internal.FilterHolder;

import parcel.ParcelReader;

/**
 * Rebuilds a FilterHolder, which has one slot for each filter kind under ids 1 to 9.
 */
public final class FilterHolderCreator implements Parcelable.Creator<FilterHolder> {

  /**
   * {@inheritDoc}
   */
  @Override
  public FilterHolder createFromParcel(final Parcel in) {
    final int size = ParcelReader.readHeader(in);

    // Slots whose field is absent stay null and are passed on as null.
    ComparisonFilter comparisonFilter = null;
    FieldOnlyFilter fieldOnlyFilter = null;
    CompositeFilter compositeFilter = null;
    NotFilter notFilter = null;
    ContainsFilter containsFilter = null;
    AllFilter allFilter = null;
    HasFilter hasFilter = null;
    FullTextSearchFilter fullTextSearchFilter = null;
    OwnedByMeFilter ownedByMeFilter = null;

    // If an id appears twice, the later value replaces the earlier one.
    while (in.dataPosition() < size) {
      int paramInt = in.readInt();

      switch ((char) paramInt) {
        case 0x1:
          comparisonFilter = ParcelReader.readParcelable(in, paramInt, ComparisonFilter.CREATOR);
          break;
        case 0x2:
          fieldOnlyFilter = ParcelReader.readParcelable(in, paramInt, FieldOnlyFilter.CREATOR);
          break;
        case 0x3:
          compositeFilter = ParcelReader.readParcelable(in, paramInt, CompositeFilter.CREATOR);
          break;
        case 0x4:
          notFilter = ParcelReader.readParcelable(in, paramInt, NotFilter.CREATOR);
          break;
        case 0x5:
          containsFilter = ParcelReader.readParcelable(in, paramInt, ContainsFilter.CREATOR);
          break;
        case 0x6:
          allFilter = ParcelReader.readParcelable(in, paramInt, AllFilter.CREATOR);
          break;
        case 0x7:
          hasFilter = ParcelReader.readParcelable(in, paramInt, HasFilter.CREATOR);
          break;
        case 0x8:
          fullTextSearchFilter = ParcelReader.readParcelable(in, paramInt, FullTextSearchFilter.CREATOR);
          break;
        // Id 9 must match the order of the FilterHolder constructor parameters.
        case 0x9:
          ownedByMeFilter = ParcelReader.readParcelable(in, paramInt, OwnedByMeFilter.CREATOR);
          break;
        // Unknown ids are skipped so the reader tolerates newer writers.
        default:
          ParcelReader.skipField(in, paramInt);
          break;
      }
    }

    // Checks that reading ended exactly at the end of the holder.
    ParcelReader.ensureAtEnd(in, size);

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

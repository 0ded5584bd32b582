// Stand-in for the Google Drive Android API com.google.android.gms.drive.query.internal.FilterHolder:
// holds one filter of the repo's drive.filter kinds, one parcel slot a kind (drive.filter.FilterHolderCreator
// reads them back).
package com.google.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.query.Filter;

import drive.filter.AllFilter;
import drive.filter.ComparisonFilter;
import drive.filter.CompositeFilter;
import drive.filter.ContainsFilter;
import drive.filter.FieldOnlyFilter;
import drive.filter.FilterHolderCreator;
import drive.filter.FullTextSearchFilter;
import drive.filter.HasFilter;
import drive.filter.NotFilter;
import drive.filter.OwnedByMeFilter;

public class FilterHolder extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FilterHolder> CREATOR = new FilterHolderCreator();

    private final Parcelable[] slots;

    private final Filter filter;

    /**
     * A null filter, or one of none of the nine kinds, is kept here with every slot empty, where
     * the Drive API's FilterHolder throws instead.
     */
    public FilterHolder(Filter filter) {
        this.filter = filter;
        this.slots = new Parcelable[9];
        java.lang.Class<?>[] kinds = {ComparisonFilter.class, FieldOnlyFilter.class, CompositeFilter.class, NotFilter.class,
                ContainsFilter.class, AllFilter.class, HasFilter.class, FullTextSearchFilter.class, OwnedByMeFilter.class};
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i].isInstance(filter)) {
                slots[i] = (Parcelable) filter;
            }
        }
    }

    public FilterHolder(ComparisonFilter<?> comparisonFilter, FieldOnlyFilter fieldOnlyFilter, CompositeFilter compositeFilter,
                        NotFilter notFilter, ContainsFilter<?> containsFilter, AllFilter allFilter, HasFilter<?> hasFilter,
                        FullTextSearchFilter fullTextSearchFilter, OwnedByMeFilter ownedByMeFilter) {
        this.slots = new Parcelable[]{comparisonFilter, fieldOnlyFilter, compositeFilter, notFilter, containsFilter,
                allFilter, hasFilter, fullTextSearchFilter, ownedByMeFilter};
        Filter held = null;
        for (Parcelable slot : slots) {
            if (held == null && slot != null) {
                held = (Filter) slot;
            }
        }
        this.filter = held;
    }

    public Filter getFilter() {
        return filter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        for (int i = 0; i < slots.length; i++) {
            SafeParcelWriter.writeParcelable(parcel, i + 1, slots[i], flags, false);
        }
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }
}

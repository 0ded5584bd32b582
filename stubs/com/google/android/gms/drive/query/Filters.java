// Stand-in for the Google Drive Android API com.google.android.gms.drive.query.Filters: builds the
// repo's drive.filter conditions.
package com.google.android.gms.drive.query;

import android.os.Bundle;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.Collections;

import app.data.BundleFieldMapper;
import app.data.CollectionFieldMapper;
import drive.filter.ComparisonFilter;
import drive.filter.ContainsFilter;
import drive.filter.Operator;

/**
 * Only eq and in here; the real class also builds and, or, not and ordering comparisons.
 */
public class Filters {

    /** The field's value equals the given one. */
    public static <T> Filter eq(BundleFieldMapper<T> field, T value) {
        return new ComparisonFilter<T>(Operator.EQUAL, new MetadataBundle(new Bundle()).put(field, value));
    }

    /** The given value is in the collection the field holds. */
    @SuppressWarnings("unchecked")
    public static <T> Filter in(CollectionFieldMapper<T> field, T value) {
        return new ContainsFilter<T>(new MetadataBundle(new Bundle()).put(field, Collections.singleton(value)));
    }
}

// Stand-in for the Google Drive Android API com.google.android.gms.drive.query.Query: the filters a
// query of the local store must all pass.
package com.google.android.gms.drive.query;

import java.util.ArrayList;

import drive.filter.CompositeFilter;
import drive.filter.Operator;

public class Query {

    private final Filter filter;

    Query(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * No sort order or page token can be set here, unlike the real builder.
     */
    public static class Builder {

        private final ArrayList<Filter> filters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(new CompositeFilter(Operator.AND, filters, 0));
        }
    }
}

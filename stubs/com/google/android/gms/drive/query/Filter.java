// Stand-in for the Google Drive Android API com.google.android.gms.drive.query.Filter: a query
// condition; the kinds are the repo's drive.filter classes.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.query.internal.FilterVisitor;

public interface Filter {

    String describe(FilterVisitor visitor);
}

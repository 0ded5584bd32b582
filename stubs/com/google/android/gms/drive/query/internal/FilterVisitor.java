// Stand-in for the Google Drive Android API's internal filter visitor that turns a filter into text
// (AbstractFilter.toString): describe() hands it on to nested filters; it holds nothing.
package com.google.android.gms.drive.query.internal;

public final class FilterVisitor {
}

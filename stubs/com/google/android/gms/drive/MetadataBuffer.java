// Stand-in for the Google Drive Android API com.google.android.gms.drive.MetadataBuffer: the results of
// a query of the local store.
package com.google.android.gms.drive;

import java.util.List;

/**
 * This buffer has no release() or iteration, unlike the real one.
 */
public class MetadataBuffer {

    private final List<Metadata> results;

    MetadataBuffer(List<Metadata> results) {
        this.results = results;
    }

    public int getCount() {
        return results.size();
    }

    public Metadata get(int index) {
        return results.get(index);
    }
}

// Stand-in for the Google Drive Android API com.google.android.gms.drive.MetadataChangeSet: the
// metadata a new file is created with.
package com.google.android.gms.drive;

import android.os.Bundle;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.MetadataFields;

/**
 * Unlike the library's, this builder sets only title, mime type and starred, with no description
 * or custom properties.
 */
public final class MetadataChangeSet {

    final MetadataBundle metadata;

    MetadataChangeSet(MetadataBundle metadata) {
        this.metadata = metadata;
    }

    public static class Builder {

        private final MetadataBundle metadata = new MetadataBundle(new Bundle());

        public Builder setTitle(String title) {
            metadata.put(MetadataFields.TITLE, title);
            return this;
        }

        public Builder setMimeType(String mimeType) {
            metadata.put(MetadataFields.MIME_TYPE, mimeType);
            return this;
        }

        public Builder setStarred(boolean starred) {
            metadata.put(MetadataFields.STARRED, starred);
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(metadata);
        }
    }
}

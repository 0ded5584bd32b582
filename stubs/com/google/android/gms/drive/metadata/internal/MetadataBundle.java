// Stand-in for the Google Drive Android API com.google.android.gms.drive.metadata.internal.MetadataBundle:
// metadata field values kept in a Bundle under the fields' names (see MetadataFields).
package com.google.android.gms.drive.metadata.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.data.BundleFieldMapper;
import app.data.BundleMapper;

public final class MetadataBundle implements Parcelable {

    public final Bundle bundle;

    public MetadataBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public <T> MetadataBundle put(BundleFieldMapper<T> field, T value) {
        field.write(value, bundle);
        return this;
    }

    public <T> T get(BundleMapper<T> field) {
        return field.read(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<MetadataBundle> CREATOR = new Parcelable.Creator<MetadataBundle>() {
        @Override
        public MetadataBundle createFromParcel(Parcel source) {
            return new MetadataBundle(source.readBundle(MetadataBundle.class.getClassLoader()));
        }

        @Override
        public MetadataBundle[] newArray(int size) {
            return new MetadataBundle[size];
        }
    };
}

/*
 * View saved state that carries, on top of the superclass's state, a map from string keys to
 * Bundles. writeToParcel writes the superclass state, then the entry count, then all keys as a
 * string array, then all Bundles as a typed array in the same order. The Parcel constructor reads
 * them back in that order and pairs key i with Bundle i.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import java.util.Objects;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;
    /**
     * The ClassLoader variant passes the loader on to the superclass; the other passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public Object createFromParcel(final Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }
        
        @Override
        public Object[] newArray(final int n) {
            return new ExtendableSavedState[n];
        }
    };
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Example: states {"a": b1, "b": b2} writes 2, then ["a", "b"], then [b1, b2]. The reader
        // relies on this exact order.
        final int count = this.states.size();
        parcel.writeInt(count);
        final String[] keys = new String[count];
        final Bundle[] bundles = new Bundle[count];
        for (int i = 0; i < count; ++i) {
            keys[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
    
    public ExtendableSavedState() {
        // Not usable: fails with a NullPointerException before the super constructor runs
        super(Objects.<Parcelable>requireNonNull(null));
        throw null;
    }
    
    public ExtendableSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        final int count = parcel.readInt();
        final String[] keys = new String[count];
        parcel.readStringArray(keys);
        final Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Sized to the entry count that was read, so the map does not grow while the pairs are put
        // back.
        this.states = new SimpleArrayMap<String, Bundle>(count);
        for (int i = 0; i < count; ++i) {
            this.states.put(keys[i], bundles[i]);
        }
    }
    
    /**
     * Starts with an empty map; callers add Bundles to states before the state is written.
     */
    public ExtendableSavedState(final Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<String, Bundle>();
    }
}

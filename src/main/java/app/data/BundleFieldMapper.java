package app.data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.data.DataHolder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base mapper keyed by one Bundle key; the DataHolder path needs every name in fieldNames present
 * and non-null.
 */
public abstract class BundleFieldMapper<T> implements BundleMapper<T> {
	public final String name;
	public final Set<String> fieldNames;
	
	/**
	 * Returns true only if every field is present and non-null in the given row of the DataHolder.
	 */
	public boolean hasRequiredFields(@NonNull DataHolder dataHolder, int dataRow, int windowIndex) {
		// Any missing, null or closed-holder column fails the whole check; an empty fieldNames set
		// passes.
		for (String fieldName : fieldNames) {
			boolean closed;
			// The closed flag is read under the holder's lock, and it is checked again for every
			// field.
			synchronized (dataHolder) {
				closed = dataHolder.isClosed();
			}
			
			if (!closed && dataHolder.hasColumn(fieldName)) {
				if (!dataHolder.hasNull(fieldName, dataRow, windowIndex)) {
					continue;
				}
			}
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Constructs a {@link BundleMapper} for the provided field name.
	 */
	public BundleFieldMapper(@NonNull String name) {
		this.name = name;
		fieldNames = Collections.singleton(name);
		// This result is discarded, so the single-name mapper keeps no excluded fields.
		Collections.emptySet();
	}
	
	/**
	 * Constructs a {@link BundleMapper} for the provided field names.
	 */
	public BundleFieldMapper(@NonNull String name, @NonNull Collection<String> fieldNames, @NonNull Collection<String> blacklistedFields) {
		this.name = name;
		// Copied into an unmodifiable set, so later changes to the caller's collection do not
		// reach this mapper.
		this.fieldNames = Collections.unmodifiableSet(new HashSet<>(fieldNames));
		// The excluded-field set is built and then discarded; it is not stored anywhere.
		Collections.unmodifiableSet(new HashSet<>(blacklistedFields));
	}
	
	/**
	 * Returns the field name that this mapper produces/consumes.
	 */
	@NonNull
	public final String getName() {
		return name;
	}
	
	/**
	 * Reads and returns a valid field from the provided bundle.
	 */
	@Nullable
	public final T read(@NonNull Bundle bundle) {
		if (bundle == null) throw new NullPointerException("bundle");
		// A key that is absent and a key stored as null both give null without calling
		// readFromBundle.
		return bundle.get(name) == null ? null : readFromBundle(bundle);
	}
	
	/**
	 * Reads and decodes a valid field from the provided DataHolder if all required fields are present.
	 */
	@Nullable
	public final T readIfPresent(@NonNull DataHolder dataHolder, int dataRow, int windowIndex) {
		// Gives null instead of calling decode when any required column is absent or null.
		return hasRequiredFields(dataHolder, dataRow, windowIndex) ? decode(dataHolder, dataRow, windowIndex) : null;
	}
	
	/**
	 * Reads and returns a valid field from the provided bundle WITHOUT NULL CHECKING
	 */
	public abstract T readFromBundle(@NonNull Bundle bundle);
	
	/**
	 * Reads and decodes a valid field from the provided DataHolder WITHOUT NULL CHECKING.
	 */
	public abstract T decode(@NonNull DataHolder dataHolder, int dataRow, int windowIndex);
	
	/**
	 * Writes the provided value to the provided bundle.
	 */
	public final void write(@Nullable T value, @NonNull Bundle bundle) {
		if (bundle == null) throw new NullPointerException("bundle");
		// A null value is stored under the key as a null string, so read later gives null for it.
		if (value == null) bundle.putString(name, null);
		else putValue(bundle, value);
	}
	
	/**
	 * Writes the provided value to the provided bundle WITHOUT NULL CHECKING
	 */
	public abstract void putValue(@NonNull Bundle bundle, @Nullable T value);
	
	public final String toString() {
		return name;
	}
}

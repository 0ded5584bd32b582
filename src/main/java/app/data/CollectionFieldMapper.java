package app.data;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.DataHolder;

import java.util.Collection;

/**
 * Modified version of {@link BundleFieldMapper} that handles multiple entries in a field.
 * 
 * Refer to {@link BundleFieldMapper} for API documentation.
 */
public abstract class CollectionFieldMapper<T> extends BundleFieldMapper {
	/**
	 * The last int argument is not used; only the first three go to the base class.
	 */
	public CollectionFieldMapper(@NonNull String name, @NonNull Collection<String> fieldNames, @NonNull Collection<String> blacklistedFields, int blacklist) {
		super(name, fieldNames, blacklistedFields);
	}
	
	/**
	 * Reads and decodes a valid field from the provided DataHolder WITHOUT NULL CHECKING.
	 */
	@Override
	public Object decode(@NonNull DataHolder dataHolder, int dataRow, int windowIndex) {
		// Every DataHolder read goes through readCollection, so subclasses must override it or
		// each call throws.
		return readCollection(dataHolder, dataRow, windowIndex);
	}
	
	/**
	 * Reads and decodes a valid field from the provided DataHolder WITHOUT NULL CHECKING. 
	 * This method is an alternative implementation of {@link #decode(DataHolder, int, int)} that reads
	 * and decodes multiple entries instead of one.
	 */
	public Collection<T> readCollection(@NonNull DataHolder dataHolder, int dataRow, int windowIndex) {
		// Default for subclasses that only map Bundles; readIfPresent reaches this whenever all
		// fields are present.
		throw new UnsupportedOperationException("Cannot read collections from a dataHolder.");
	}
}

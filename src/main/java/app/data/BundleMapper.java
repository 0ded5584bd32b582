package app.data;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Maps one named field between a Bundle and a typed value; implementations choose how the value is
 * stored.
 */
public abstract interface BundleMapper<T> {
	/**
	 * Returns the field name that this mapper produces/consumes.
	 */
	@NonNull
	public abstract String getName();

	
	/**
	 * Reads and returns a valid field from the provided bundle.
	 */
	public abstract T read(@NonNull Bundle bundle);
}

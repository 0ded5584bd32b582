package app.service;

import androidx.annotation.NonNull;

import java.util.List;

import measurement.FeatureFlags;

/**
 * Supplies the limit read from the feature flags as an int.
 */
public final class AppVersionProvider implements Transformation {
	public static final AppVersionProvider INSTANCE = new AppVersionProvider();

	@NonNull
	@Override
	public final Object get() {
		List flags = Flags.ALL;
		// The limit is narrowed to int, so any bits above 32 are dropped.
		return (int) FeatureFlags.INSTANCE.get().getLimit();
	}
}

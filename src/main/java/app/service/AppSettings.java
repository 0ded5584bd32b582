/*
 * Captures the application context, an optional creation timestamp and, when init settings are
 * given, copies of their identity, version, enabled, install and instance fields.
 */
package app.service;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import checks.Preconditions;
import measurement.InitSettings;

/**
 * Holds the application context and the values copied from the given init settings.
 */
public final class AppSettings {
    public final Context appContext;

    /**
     * Stays null unless settings with non-null metadata are supplied; then it takes
     * dataCollectionDefaultEnabled, or true when that key is absent.
     */
    public Boolean dataCollectionEnabled;

    /**
     * Keeps true when no settings are passed.
     */
    public boolean enabled = true;
    public String instanceId;
    public String packageName;
    public String versionName;
    public final Long createdAt;
    public String appId;
    public long installTime;
    public InitSettings settings;
    
    public AppSettings(@NonNull Context appContext, @Nullable InitSettings settings, @Nullable Long timestamp) {
        Preconditions.checkNotNull(appContext);
        // The application context is stored instead of the given one, and both must be non-null.
        Context instance = appContext.getApplicationContext();
        Preconditions.checkNotNull(instance);
        
        this.appContext = instance;
        createdAt = timestamp;
        
        if (settings != null) {
            this.settings = settings;
            appId = settings.appId;
            packageName = settings.packageName;
            versionName = settings.versionName;
            enabled = settings.enabled;
            installTime = settings.installTime;
            instanceId = settings.instanceId;
            Bundle metaData = settings.metaData;
            if (metaData != null) {
                dataCollectionEnabled = metaData.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}

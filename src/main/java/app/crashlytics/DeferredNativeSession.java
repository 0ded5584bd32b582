/*
 * Stands in for a native session bridge that becomes available later through a deferred provider.
 * Queries read activeSession and fall back while it is null: getSettings returns the shared NO_OP
 * settings, and hasSession and isEnabled return false. openSession never runs at once; it is
 * queued as an OpenSessionEvent on the provider and runs when the real bridge is available.
 */
package app.crashlytics;

import android.util.Log;

import components.PendingProvider;

import deferred.DeferredValue;

import java.util.concurrent.atomic.AtomicReference;

import session.SessionPayload;

import text.Strings;

public final class DeferredNativeSession implements NativeSessionBridge {
    public static final NoOpSession NO_OP;
    /**
     * Starts null, so every query gets its fallback until a bridge is stored here. It is atomic,
     * so reads from any thread see the latest value.
     */
    public final AtomicReference<NativeSessionBridge> activeSession;
    public final DeferredValue<NativeSessionBridge> provider;
    
    static {
        NO_OP = new NoOpSession();
    }
    
    public DeferredNativeSession(final DeferredValue<NativeSessionBridge> provider) {
        this.provider = provider;
        this.activeSession = new AtomicReference<NativeSessionBridge>(null);
        final BarcodeResultCallback barcodeResultCallback = new BarcodeResultCallback(this);
        ((PendingProvider)provider).onAvailable(barcodeResultCallback);
    }
    
    @Override
    public SessionSettings getSettings(final String sessionId) {
        final NativeSessionBridge nativeSessionBridge = this.activeSession.get();
        SessionSettings sessionSettings;
        if (nativeSessionBridge == null) {
            sessionSettings = DeferredNativeSession.NO_OP;
        }
        else {
            sessionSettings = nativeSessionBridge.getSettings(sessionId);
        }
        return sessionSettings;
    }
    
    @Override
    public boolean hasSession(final String sessionId) {
        final NativeSessionBridge nativeSessionBridge = this.activeSession.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }
    
    @Override
    public boolean isEnabled() {
        final NativeSessionBridge nativeSessionBridge = this.activeSession.get();
        return nativeSessionBridge != null && nativeSessionBridge.isEnabled();
    }
    
    @Override
    public void openSession(final String sessionId, final String appId, final long timestamp, final SessionPayload sessionPayload) {
        final String concat = Strings.concat("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", concat, (Throwable)null);
        }
        ((PendingProvider)this.provider).onAvailable(new OpenSessionEvent(sessionId, appId, timestamp, sessionPayload));
    }
    
    public static final class NoOpSession implements SessionSettings
    {
    }
}

/*
 * Captures the four arguments of an openSession call so the call can run later. handle takes the
 * bridge from the provider it is given and calls openSession on it with the stored values. The
 * provider's value must be a NativeSessionBridge, or the cast throws.
 */
package app.crashlytics;

import deferred.DeferredValue;
import deferred.ValueProvider;

import session.SessionPayload;

public final class OpenSessionEvent implements DeferredValue.Handler {
    public final String appId;
    public final SessionPayload payload;
    public final String sessionId;
    public final long timestamp;
    
    public OpenSessionEvent(final String sessionId, final String appId, final long timestamp, final SessionPayload payload) {
        this.sessionId = sessionId;
        this.appId = appId;
        this.timestamp = timestamp;
        this.payload = payload;
    }
    
    @Override
    public final void handle(final ValueProvider provider) {
        final String sessionId = this.sessionId;
        final String appId = this.appId;
        final long timestamp = this.timestamp;
        final SessionPayload payload = this.payload;
        ((NativeSessionBridge)provider.get()).openSession(sessionId, appId, timestamp, payload);
    }
}

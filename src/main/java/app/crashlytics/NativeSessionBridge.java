/*
 * Native crash-session backend: reads settings, presence and enabled state by session id, and
 * opens sessions.
 */
package app.crashlytics;

import session.SessionPayload;

public interface NativeSessionBridge {
    SessionSettings getSettings(String sessionId);

    boolean hasSession(String sessionId);

    boolean isEnabled();

    void openSession(String sessionId, String appId, long timestamp, SessionPayload sessionPayload);
}

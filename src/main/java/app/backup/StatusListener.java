/*
 * Receives progress, error and closing messages from the Drive backup and restore chain.
 */
package app.backup;

public interface StatusListener {
    void reportStatus(String status);

    void reportError(String error);

    void reportDone(String status);
}

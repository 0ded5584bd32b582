/*
 * Receives the result of a database import, either as a message or as an error with a title and
 * text.
 */
package app.backup;

public interface ImportListener {
    void showError(String title, String message);

    void showMessage(String message);
}

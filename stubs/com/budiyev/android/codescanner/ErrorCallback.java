// Stand-in for the code-scanner library's ErrorCallback: receives a scanner error.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}

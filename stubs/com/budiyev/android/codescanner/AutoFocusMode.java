// Stand-in for the code-scanner library's AutoFocusMode (kept only: there is no camera).
package com.budiyev.android.codescanner;

/**
 * Only SAFE here; the library also has CONTINUOUS.
 */
public enum AutoFocusMode {
    SAFE
}

// Stand-in for the code-scanner library's ScanMode: SINGLE, one code per preview.
package com.budiyev.android.codescanner;

/**
 * Only SINGLE here; the library also has CONTINUOUS and PREVIEW.
 */
public enum ScanMode {
    SINGLE
}

// Stand-in for the code-scanner library's CodeScanner (a camera barcode scanner; a device, not
// rebuilt). There is no camera: the code it "sees" is the system property codescanner.code, of the
// ZXing format named by codescanner.format (default CODE_128). startPreview() hands that code, once,
// to the decode callback on the main thread as a ZXing Result, when the format is one of the
// scanner's formats; an unknown format name goes to the error callback. No property: it sees
// nothing. Camera, focus and flash settings are kept only.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Arrays;
import java.util.List;

public class CodeScanner {
    public static final String CODE_PROPERTY = "codescanner.code";
    public static final String FORMAT_PROPERTY = "codescanner.format";
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    /**
     * Context and view are unused here; the library binds itself to the view and shows its camera
     * preview there.
     */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void setAutoFocusMode(AutoFocusMode mode) {
        autoFocusMode = mode;
    }

    public void setScanMode(ScanMode mode) {
        scanMode = mode;
    }

    public void setAutoFocusEnabled(boolean enabled) {
        autoFocusEnabled = enabled;
    }

    /**
     * Only stored here; the library switches the camera flash.
     */
    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void startPreview() {
        final String code = System.getProperty(CODE_PROPERTY);
        if (code == null || code.isEmpty()) {
            return;
        }
        previewActive = true;
        handler.post(() -> {
            if (!previewActive) {
                return;
            }
            // ScanMode.SINGLE: one code per preview; a new startPreview() scans again
            previewActive = false;
            BarcodeFormat format;
            try {
                format = BarcodeFormat.valueOf(System.getProperty(FORMAT_PROPERTY, "CODE_128"));
            } catch (IllegalArgumentException e) {
                errorCallback.onError(e);
                return;
            }
            if (formats.contains(format)) {
                decodeCallback.onDecoded(new Result(code, code.getBytes(), new ResultPoint[0], format));
            }
        });
    }

    /** Stops the preview; a code not yet handed on is dropped. */
    public void releaseResources() {
        previewActive = false;
    }
}

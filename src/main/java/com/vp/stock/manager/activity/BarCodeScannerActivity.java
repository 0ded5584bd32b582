/*
 * Scans barcodes with the code-scanner library: onCreate builds a CodeScanner on the layout's
 * scanner view and sets its camera, formats and modes, onResume starts the preview and onPause
 * releases the scanner. Decoded results go to a ScannerHolder and camera errors to a
 * CameraErrorRunnable. codeScanner is set only in onCreate, so onResume and onPause treat a null
 * field as an uninitialized-property error.
 */
package com.vp.stock.manager.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.jobs.CameraErrorRunnable;
import app.jobs.ScannerHolder;
import app.jobs.ScannerVendorClickListener;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.ScanMode;
import com.vp.stock.manager.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BarCodeScannerActivity extends AppCompatActivity {

   public static final int emptyFlag = 0;
   public CodeScanner codeScanner;

   public BarCodeScannerActivity() {
      new LinkedHashMap<>();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_bar_code_scanner);
      CodeScannerView scannerView = (CodeScannerView) this.findViewById(R.id.scanner_view);
      CodeScanner scanner = new CodeScanner(this, scannerView);
      this.codeScanner = scanner;

      // Back camera, every barcode format, one code per preview, autofocus on and flash off.
      scanner.setCamera(CodeScanner.CAMERA_BACK);
      scanner.setFormats(CodeScanner.ALL_FORMATS);
      scanner.setAutoFocusMode(AutoFocusMode.SAFE);
      scanner.setScanMode(ScanMode.SINGLE);
      scanner.setAutoFocusEnabled(true);
      scanner.setFlashEnabled(false);

      // Results and camera errors reach this activity on the UI thread.
      scanner.setDecodeCallback(new ScannerHolder(this));
      scanner.setErrorCallback(error -> runOnUiThread(new CameraErrorRunnable(this, error)));
      // Tapping the view restarts the preview.
      scannerView.setOnClickListener(new ScannerVendorClickListener(1, this));
   }

   @Override
   public final void onResume() {
      super.onResume();
      CodeScanner scanner = this.codeScanner;
      if (scanner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
         throw null;
      } else {
         scanner.startPreview();
      }
   }

   @Override
   public final void onPause() {
      CodeScanner scanner = this.codeScanner;
      if (scanner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
         throw null;
      } else {
         // Releasing on each pause frees the camera while the activity is hidden; startPreview in
         // onResume opens it again.
         scanner.releaseResources();
         super.onPause();
      }
   }
}

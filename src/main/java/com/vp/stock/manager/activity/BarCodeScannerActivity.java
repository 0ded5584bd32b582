package com.vp.stock.manager.activity;

import android.os.Bundle;

import app.jobs.ScanResultCallback;
import app.jobs.ScannerViewClickListener;

import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.a_2;
import com.vp.stock.manager.R;

import f.g_2;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import m5.q;

import ne.i_2;

public final class BarCodeScannerActivity extends g_2 {

   public static final int emptyFlag = 0;
   public a_2 codeScanner;

   /**
    * The map is built and dropped; lookups here use findViewById directly.
    */
   public BarCodeScannerActivity() {
      new LinkedHashMap<>();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_bar_code_scanner);
      CodeScannerView scannerView = (CodeScannerView) this.findViewById(R.id.scanner_view);
      a_2 scanner = new a_2(this, scannerView);
      this.codeScanner = scanner;

      // Camera selection; a running preview is restarted with the view's current size.
      synchronized (scanner.a) {
         // -1 is stored as the camera choice; a running scanner is released, and the preview
         // restarts only if it was previewing and the view has a size.
         if (scanner.x != -1) {
            scanner.x = -1;
            if (scanner.t) {
               boolean previewActive = scanner.z;
               if (scanner.t) {
                  if (scanner.z && scanner.t && scanner.z) {
                     scanner.e.removeCallback(scanner.f);
                     scanner.h(false);
                  }
                  scanner.a();
               }
               if (previewActive) {
                  int width = scannerView.getWidth();
                  int height = scannerView.getHeight();
                  scanner.E = width;
                  scanner.F = height;
                  if (width > 0 && height > 0) {
                     scanner.s = true;
                     scanner.C = false;
                     scanner.new c_2(width, height).start();
                  } else {
                     // A zero size defers the start until the view is laid out.
                     scanner.C = true;
                  }
               }
            }
         }
      }

      // Barcode formats, also handed to a running decoder.
      List<cc.a_2> formats = a_2.G;
      synchronized (scanner.a) {
         Objects.requireNonNull(formats);
         scanner.m = formats;
         if (scanner.t) {
            w3.c_2 decoderWrapper = scanner.r;
            if (decoderWrapper != null) {
               com.budiyev.android.codescanner.b_2 decoder = decoderWrapper.b;
               ((AbstractMap) decoder.d).put((Object) cc.c_2.POSSIBLE_FORMATS, (Object) formats);
               decoder.a.c(decoder.d);
            }
         }
      }

      synchronized (scanner.a) {
         // Mode 1 is written under the lock, and the running preview is updated only when the
         // scanner is active and its flag allows it.
         scanner.o = 1;
         if (scanner.t && scanner.v) {
            scanner.d(true);
         }
      }
      scanner.n = 1;
      scanner.c(true);
      scanner.e(false);

      ScanResultCallback decodeCallback = new ScanResultCallback(this);
      synchronized (scanner.a) {
         // Stored on the scanner and on any existing decoder so results reach this activity either
         // way.
         scanner.p = decodeCallback;
         if (scanner.t) {
            w3.c_2 decoderWrapper = scanner.r;
            if (decoderWrapper != null) {
               decoderWrapper.b.f = decodeCallback;
            }
         }
      }
      scanner.q = new q(this);
      scannerView.setOnClickListener(new ScannerViewClickListener(1, this));
   }

   @Override
   public final void onResume() {
      super.onResume();
      a_2 scanner = this.codeScanner;
      if (scanner == null) {
         i_2.h("codeScanner");
         throw null;
      } else {
         scanner.f();
      }
   }

   @Override
   public final void onPause() {
      // Releases the camera before super.onPause, stopping a running preview first, so it does not
      // stay held in the background.
      a_2 scanner = this.codeScanner;
      if (scanner == null) {
         i_2.h("codeScanner");
         throw null;
      } else {
         if (scanner.t) {
            if (scanner.z && scanner.t && scanner.z) {
               scanner.e.removeCallback(scanner.f);
               scanner.h(false);
            }
            scanner.a();
         }
         super.onPause();
      }
   }
}

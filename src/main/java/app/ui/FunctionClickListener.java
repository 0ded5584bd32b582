package app.ui;

import callback.ValueCallback;

import com.vp.stock.manager.MainActivity;

import functions.Function1;

import java.io.Serializable;

import runtime.Intrinsics;

/**
 * Adapts a stored one-argument function to the value and tab callbacks by passing each value to
 * it.
 */
public final class FunctionClickListener implements ValueCallback, com.google.android.material.tabs.d_2.b_2 {
   public final Object function;

   @Override
   public final void b(Object p1) {
      // The cast fails at call time if the constructor was given something that is not a
      // Function1.
      Function1 function = (Function1) this.function;
      int i = MainActivity.DEFAULT_MODE;
      Intrinsics.e(function, "$tmp0");
      function.m(p1);
	}

   public FunctionClickListener(Serializable functionInterface) {
      this.function = functionInterface;
	}
}

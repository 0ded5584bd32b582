package app.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.functions.Function1;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a stored one-argument function to the value and tab callbacks by passing each value to
 * it; as a tab strategy it holds the list of tab titles and names each tab after its position.
 */
public final class FunctionClickListener implements OnSuccessListener<Object>, TabLayoutMediator.TabConfigurationStrategy {
   public final Object function;

   @Override
   public final void onSuccess(Object value) {
      // The cast fails at call time if the constructor was given something that is not a
      // Function1.
      Function1 function = (Function1) this.function;
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
	}

   @Override
   public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
      tab.setText((String) ((List) this.function).get(position));
   }

   public FunctionClickListener(Serializable functionInterface) {
      this.function = functionInterface;
	}
}

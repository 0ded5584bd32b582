package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import manager.LifecycleSource;
import manager.RequestTreeNode;
import request.RequestOptions;

/**
 * Makes Glide requests from this manager use the app's builder and options types.
 */
public final class AppRequestManager extends RequestManager {
   @Override
   public final void p(RequestOptions requestOptions) {
      // Options of another type are first merged into a fresh AppRequestOptions so the stored
      // value keeps the app type.
      if (!(requestOptions instanceof AppRequestOptions)) {
         requestOptions = (new AppRequestOptions()).a(requestOptions);
		}

      // The stored default options are replaced under the manager's lock, and a copy is stored so
      // later changes to the caller's object do not leak in.
      synchronized (this) {
         D = requestOptions.c_5().b();
      }
	}

   @Override
   public final RequestBuilder k(Class resourceClass) {
      return new AppRequestBuilder<>(u, this, resourceClass, v);
	}

   public final RequestBuilder asDrawable() {
      return (AppRequestBuilder)k(Drawable.class);
	}

   @Override
   public final RequestBuilder l() {
      return (AppRequestBuilder) super.l();
	}

   public AppRequestManager(Glide glide, LifecycleSource lifecycle, RequestTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
	}
}

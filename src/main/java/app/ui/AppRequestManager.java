/*
 * A Glide RequestManager that hands out AppRequestBuilder instances and keeps its default options
 * as AppRequestOptions. asDrawable goes through as, which builds the subclass builder with the
 * manager's glide and context. The cast in asBitmap holds only if the parent builds its request
 * through as, which this class overrides.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {
   @Override
   protected final void setRequestOptions(RequestOptions requestOptions) {
      // Plain RequestOptions are copied into a new AppRequestOptions by apply, so the stored
      // defaults always have the subclass type.
      if (!(requestOptions instanceof AppRequestOptions)) {
         requestOptions = (new AppRequestOptions()).apply(requestOptions);
		}

      // The parent replaces the stored default options under the manager's lock with a locked
      // copy, so later changes to the caller's object do not leak in.
      super.setRequestOptions(requestOptions);
	}

   @Override
   public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
      return new AppRequestBuilder<>(glide, this, resourceClass, context);
	}

   @Override
   public final AppRequestBuilder<Drawable> asDrawable() {
      return as(Drawable.class);
	}

   @Override
   public final AppRequestBuilder<Bitmap> asBitmap() {
      return (AppRequestBuilder<Bitmap>) super.asBitmap();
	}

   public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
	}
}

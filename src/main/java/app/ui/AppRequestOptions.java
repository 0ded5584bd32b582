/*
 * A Glide RequestOptions subclass whose overrides call the parent and cast the result to
 * AppRequestOptions, so chained option calls keep this type. AppRequestManager wraps any plain
 * RequestOptions into one of these through apply before storing them as its defaults.
 */
package app.ui;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {
   @Override
   public final AppRequestOptions autoClone() {
      return (AppRequestOptions) super.autoClone();
	}

   @Override
   public final AppRequestOptions clone() {
      return (AppRequestOptions) super.clone();
	}

   @Override
   public final AppRequestOptions decode(Class<?> clazz) {
      return (AppRequestOptions) super.decode(clazz);
	}

   @Override
   public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
      return (AppRequestOptions) super.diskCacheStrategy(strategy);
	}

   @Override
   public final AppRequestOptions downsample(DownsampleStrategy option) {
      return (AppRequestOptions) super.downsample(option);
	}

   @Override
   public final AppRequestOptions lock() {
      return (AppRequestOptions) super.lock();
	}

   @Override
   public final AppRequestOptions centerCrop() {
      return (AppRequestOptions) super.centerCrop();
	}

   @Override
   public final AppRequestOptions centerInside() {
      return (AppRequestOptions) super.centerInside();
	}

   @Override
   public final AppRequestOptions circleCrop() {
      return (AppRequestOptions) super.circleCrop();
	}

   @Override
   public final AppRequestOptions override(int width, int height) {
      return (AppRequestOptions) super.override(width, height);
	}

   @Override
   public final AppRequestOptions dontAnimate() {
      return (AppRequestOptions) super.dontAnimate();
	}

   @Override
   public final AppRequestOptions dontTransform() {
      return (AppRequestOptions) super.dontTransform();
	}

   @Override
   public final <Y> AppRequestOptions set(Option<Y> option, Y value) {
      return (AppRequestOptions) super.set(option, value);
	}

   @Override
   public final AppRequestOptions signature(Key key) {
      return (AppRequestOptions) super.signature(key);
	}

   @Override
   public final AppRequestOptions sizeMultiplier(float value) {
      return (AppRequestOptions) super.sizeMultiplier(value);
	}

   @Override
   public final AppRequestOptions useAnimationPool(boolean value) {
      return (AppRequestOptions) super.useAnimationPool(value);
	}

   @Override
   public final AppRequestOptions fitCenter() {
      return (AppRequestOptions) super.fitCenter();
	}

   /**
    * Copies the settings of another options object onto this one. AppRequestManager relies on this
    * to convert plain options.
    */
   @Override
   public final AppRequestOptions apply(BaseRequestOptions<?> option) {
      return (AppRequestOptions) super.apply(option);
	}

   /**
    * Starts with the parent's default settings. Values are then added through the chained setters
    * or apply.
    */
   public AppRequestOptions() {
      super();
	}
}

/*
 * A Glide RequestBuilder whose overrides only delegate to the parent and cast the result back to
 * this type, so a chain of option calls keeps returning AppRequestBuilder. It adds no behaviour of
 * its own beyond the cast. The one difference is that setCrossFadeEnabled and useAnimationPool
 * route through each other to the parent's animation-pool switch. Instances are made by
 * AppRequestManager.as, and options are normally AppRequestOptions, which applies the same
 * narrowing.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
   @Override
   public final AppRequestBuilder<TranscodeType> dontAnimate() {
      return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
	}

   @Override
   @Deprecated
   public final AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
      return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
	}

   @Override
   public final AppRequestBuilder<TranscodeType> load(Uri uri) {
      // The Uri, String and Object overloads all pass the model to the parent's load.
      return (AppRequestBuilder<TranscodeType>) super.load(uri);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> load(String uri) {
      return (AppRequestBuilder<TranscodeType>) super.load(uri);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> load(Object model) {
      return (AppRequestBuilder<TranscodeType>) super.load(model);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> loggerName) {
      return (AppRequestBuilder<TranscodeType>) super.listener(loggerName);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
      return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
	}

   /**
    * Despite its name, this only forwards to the parent's useAnimationPool. It must call super and
    * not this.useAnimationPool, or the two methods would call each other without end.
    */
   public final AppRequestBuilder<TranscodeType> setCrossFadeEnabled(boolean enabled) {
      return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(enabled);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> override(int width, int height) {
      return (AppRequestBuilder<TranscodeType>) super.override(width, height);
	}

   /**
    * Takes the same Glide instance, manager, result class and context that AppRequestManager.as
    * passes in.
    */
   public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> option) {
      return (AppRequestBuilder<TranscodeType>) super.apply(option);
	}

   /**
    * Narrows the parent's copy so a cloned chain keeps the subclass type.
    */
   @Override
   public final AppRequestBuilder<TranscodeType> clone() {
      return (AppRequestBuilder<TranscodeType>) super.clone();
	}

   @Override
   public final AppRequestBuilder<TranscodeType> decode(Class<?> clazz) {
      return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy option) {
      return (AppRequestBuilder<TranscodeType>) super.downsample(option);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> lock() {
      return (AppRequestBuilder<TranscodeType>) super.lock();
	}

   @Override
   public final AppRequestBuilder<TranscodeType> centerCrop() {
      return (AppRequestBuilder<TranscodeType>) super.centerCrop();
	}

   @Override
   public final AppRequestBuilder<TranscodeType> centerInside() {
      return (AppRequestBuilder<TranscodeType>) super.centerInside();
	}

   @Override
   public final AppRequestBuilder<TranscodeType> circleCrop() {
      return (AppRequestBuilder<TranscodeType>) super.circleCrop();
	}

   @Override
   public final AppRequestBuilder<TranscodeType> dontTransform() {
      return (AppRequestBuilder<TranscodeType>) super.dontTransform();
	}

   /**
    * The generic Y ties the value's type to the option's type at compile time.
    */
   @Override
   public final <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
      return (AppRequestBuilder<TranscodeType>) super.set(option, value);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> signature(Key key) {
      return (AppRequestBuilder<TranscodeType>) super.signature(key);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> sizeMultiplier(float value) {
      return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
	}

   /**
    * Goes through setCrossFadeEnabled, so both names end in the same parent call.
    */
   @Override
   public final AppRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
      return setCrossFadeEnabled(value);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> fitCenter() {
      return (AppRequestBuilder<TranscodeType>) super.fitCenter();
	}
}

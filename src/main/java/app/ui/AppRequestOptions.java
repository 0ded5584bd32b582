package app.ui;

import cache.DiskCacheStrategy;
import option.OptionKey;
import request.BaseRequestOptions;
import request.RequestOptions;
import sampling.SamplingStrategy;
import signature.SignatureKey;

/**
 * Narrows each inherited option method to this type so calls can be chained without casts.
 */
public final class AppRequestOptions extends RequestOptions {
   @Override
   public final BaseRequestOptions b() {
      return (AppRequestOptions) super.b();
	}

   @Override
   public final BaseRequestOptions c_5() {
      return (AppRequestOptions) super.c_5();
	}

   /**
    * Copies through the same parent call as c_5 instead of Object.clone.
    */
   @Override
   public final Object clone() {
      return (AppRequestOptions) super.c_5();
	}

   @Override
   public final BaseRequestOptions d(Class clazz) {
      return (AppRequestOptions) super.d(clazz);
	}

   @Override
   public final BaseRequestOptions e(DiskCacheStrategy strategy) {
      return (AppRequestOptions) super.e(strategy);
	}

   @Override
   public final BaseRequestOptions f(SamplingStrategy option) {
      return (AppRequestOptions) super.f(option);
	}

   @Override
   public final BaseRequestOptions h() {
      // Sets the flag directly and returns this without calling the parent method.
      N = true;
      return this;
	}

   @Override
   public final BaseRequestOptions j() {
      return (AppRequestOptions) super.j();
	}

   @Override
   public final BaseRequestOptions k() {
      return (AppRequestOptions) super.k();
	}

   @Override
   public final BaseRequestOptions m() {
      return (AppRequestOptions) super.m();
	}

   @Override
   public final BaseRequestOptions o(int width, int height) {
      return (AppRequestOptions) super.o(width, height);
	}

   @Override
   public final BaseRequestOptions p() {
      return (AppRequestOptions) super.p();
	}

   @Override
   public final BaseRequestOptions q() {
      return (AppRequestOptions) super.q();
	}

   @Override
   public final BaseRequestOptions s(OptionKey option, Object value) {
      return (AppRequestOptions) super.s(option, value);
	}

   @Override
   public final BaseRequestOptions t(SignatureKey key) {
      return (AppRequestOptions) super.t(key);
	}

   @Override
   public final BaseRequestOptions u(float value) {
      return (AppRequestOptions) super.u(value);
	}

   @Override
   public final BaseRequestOptions v(boolean value) {
      // The argument is ignored, so the parent always receives true.
      return (AppRequestOptions) super.v(true);
	}

   @Override
   public final BaseRequestOptions y() {
      return (AppRequestOptions) super.y();
	}

   @Override
   public final AppRequestOptions a(BaseRequestOptions<?> option) {
      return (AppRequestOptions) super.a(option);
	}

   public AppRequestOptions() {
      super();
	}
}

package app.ui;

import android.content.Context;
import android.net.Uri;

import cache.DiskCacheStrategy;
import option.OptionKey;
import request.BaseRequestOptions;
import request.RequestCallback;
import sampling.SamplingStrategy;
import signature.SignatureKey;
import source.ImageSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Narrows each inherited builder method to this type so chained calls keep the app's builder type.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {
   @Override
   public final BaseRequestOptions a(BaseRequestOptions option) {
      // Goes through A_2, so both option-applying entry points share one path.
      return (AppRequestBuilder) super.A_2(option);
	}

   @Override
   public final AppRequestBuilder p() {
      return (AppRequestBuilder) super.p();
	}

   @Override
   @Deprecated
   public final AppRequestBuilder L() {
      return (AppRequestBuilder) super.L();
	}

   @Override
   public final RequestBuilder G(Uri uri) {
      // The Uri, String and ImageSource overloads all pass the model to J.
      return (AppRequestBuilder) J(uri);
	}

   @Override
   public final RequestBuilder H(String uri) {
      return (AppRequestBuilder) J(uri);
	}

   @Override
   public final RequestBuilder I(ImageSource model) {
      return (AppRequestBuilder) J(model);
	}

   @Override
   public final RequestBuilder z(RequestCallback loggerName) {
      return (AppRequestBuilder) super.z(loggerName);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> e(DiskCacheStrategy strategy) {
      return (AppRequestBuilder) super.e(strategy);
	}

   public final AppRequestBuilder<TranscodeType> setCrossFadeEnabled(boolean enabled) {
      return (AppRequestBuilder) super.v(enabled);
	}

   @Override
   public final AppRequestBuilder<TranscodeType> o(int width, int height) {
      return (AppRequestBuilder) super.o(width, height);
	}

   public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
	}

   @Override
   public final RequestBuilder A_2(BaseRequestOptions option) {
      return (AppRequestBuilder) super.A_2(option);
	}

   @Override
   public final RequestBuilder C_2() {
      return (AppRequestBuilder) super.C_2();
	}

   @Override
   public final BaseRequestOptions c_5() {
      // c_5 and clone both copy through C_2, as the builder's own copy does.
      return (AppRequestBuilder) super.C_2();
	}

   @Override
   public final Object clone() {
      return (AppRequestBuilder) super.C_2();
	}

   @Override
   public final BaseRequestOptions d(Class clazz) {
      return (AppRequestBuilder) super.d(clazz);
	}

   @Override
   public final BaseRequestOptions f(SamplingStrategy option) {
      return (AppRequestBuilder) super.f(option);
	}

   @Override
   public final BaseRequestOptions h() {
      // Sets the flag directly and returns this without calling the parent method.
      N = true;
      return this;
	}

   @Override
   public final BaseRequestOptions j() {
      return (AppRequestBuilder) super.j();
	}

   @Override
   public final BaseRequestOptions k() {
      return (AppRequestBuilder) super.k();
	}

   @Override
   public final BaseRequestOptions m() {
      return (AppRequestBuilder) super.m();
	}

   @Override
   public final BaseRequestOptions q() {
      return (AppRequestBuilder) super.q();
	}

   @Override
   public final BaseRequestOptions s(OptionKey option, Object value) {
      return (AppRequestBuilder) super.s(option, value);
	}

   @Override
   public final BaseRequestOptions t(SignatureKey key) {
      return (AppRequestBuilder) super.t(key);
	}

   @Override
   public final BaseRequestOptions u(float value) {
      return (AppRequestBuilder) super.u(value);
	}

   @Override
   public final BaseRequestOptions v(boolean value) {
      // The argument is ignored, so this call always turns the setting on.
      return setCrossFadeEnabled(true);
	}

   @Override
   public final BaseRequestOptions y() {
      return (AppRequestBuilder) super.y();
	}
}

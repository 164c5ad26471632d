/*
 * Registers a Glide loader that streams images for String URLs and attaches an Authorization
 * header only to URLs under the app server's prefix. registerComponents installs
 * AuthorizedUrlLoaderFactory, which builds one AuthorizedUrlLoader per call. For each request
 * Glide asks the loader for the URL, which passes through unchanged, and for the headers.
 * applyOptions leaves Glide's defaults.
 */
package com.gardatra.android.di.module;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.gardatra.android.common.AuthHeader;

import java.io.InputStream;

public final class GlideModule implements com.bumptech.glide.module.GlideModule {
	@Override
	public void registerComponents(Context context, Glide glide) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(glide, "glide");
		glide.register(String.class, InputStream.class, new AuthorizedUrlLoaderFactory());
	}
	
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
	}
	
	private final class AuthorizedUrlLoader extends BaseGlideUrlLoader {
		/**
		 * The Authorization value from AuthHeader is fixed when the loader is created, so a later
		 * change in it reaches only loaders built afterwards.
		 */
		private final LazyHeaders headers = new LazyHeaders.Builder().addHeader("Authorization", AuthHeader.withTokenPrefix$default(AuthHeader.instance, null, 1, null)).build();
		
		public AuthorizedUrlLoader(Context context) {
			super(context);
			Intrinsics.checkParameterIsNotNull(context, "context");
		}
		
		protected String buildUrl(String model, int width, int height) {
			return model;
		}
		
		// The authorization header is sent only to the app's own server
		protected Headers getHeaders(String model, int width, int height) {
			Headers result;
			// The prefix test is case-sensitive. A null model or a URL on any other host gets
			// Headers.DEFAULT.
			if (model != null && StringsKt.startsWith(model, "https://app.example/", false)) {
				result = this.headers;
			} else {
				result = Headers.DEFAULT;
			}
			
			return result;
		}
		
		@Override
		public String getUrl(Object model, int width, int height) {
			// The cast assumes a String model, which matches the String.class registration in
			// registerComponents.
			return buildUrl((String) model, width, height);
		}
		
		@Override
		public Headers getHeaders(Object model, int width, int height) {
			return getHeaders((String) model, width, height);
		}
	}
	
	private final class AuthorizedUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {
		@Override
		public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			return new AuthorizedUrlLoader(context);
		}
		
		@Override
		public void teardown() {
		}
	}
}

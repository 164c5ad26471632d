package com.gardatra.android.di.module;

import android.content.Context;

import c.e.b.i;
import c.i.d_2;

import com.bumptech.glide.d.c.c_2;
import com.bumptech.glide.d.c.e_2;
import com.bumptech.glide.d.c.j;
import com.bumptech.glide.d.c.l;
import com.bumptech.glide.d.c.m;
import com.gardatra.android.common.AuthHeader;

import java.io.InputStream;

/**
 * Registers a loader that puts an Authorization header on image requests.
 */
public final class GlideModule implements com.bumptech.glide.f.a_2 {
	@Override
	public void a(Context context, com.bumptech.glide.e_2 glide) {
		i.b(context, "context");
		i.b(glide, "glide");
		// Every String model loaded to an InputStream goes through AuthorizedUrlLoader.
		glide.a(String.class, InputStream.class, (m) new AuthorizedUrlLoaderFactory());
	}
	
	@Override
	public void a(Context context, com.bumptech.glide.f_2 builder) {
	}
	
	private final class AuthorizedUrlLoader extends com.bumptech.glide.d.c.b.a_2 {
		/**
		 * The header value is read once, when the loader is created, so a later token change needs
		 * a new loader.
		 */
		private final j headers = new j.a_2().a("Authorization", AuthHeader.withTokenPrefix(AuthHeader.instance, null, 1, null)).a();
		
		public AuthorizedUrlLoader(Context context) {
			super(context);
			i.b(context, "context");
		}
		
		/**
		 * The model string is used as the URL unchanged; width and height are ignored.
		 */
		protected String buildUrl(String model, int width, int height) {
			return model;
		}
		
		// The authorization header is sent only to the app's own server
		protected e_2 getHeaders(String model, int width, int height) {
			e_2 result;
			// Prefix match only; a null model or any other host falls through to the default
			// headers.
			if (model != null && d_2.a((CharSequence) model, (CharSequence) "https://app.example/", false, 2, null)) {
				j authorizedHeaders = this.headers;
				i.a(authorizedHeaders, "headers");
				result = (e_2) authorizedHeaders;
			} else {
				result = e_2.b;
				i.a(result, "Headers.DEFAULT");
			}
			
			return result;
		}
		
		@Override
		public String b(Object model, int width, int height) {
			return buildUrl((String) model, width, height);
		}
		
		@Override
		public e_2 c(Object model, int width, int height) {
			return getHeaders((String) model, width, height);
		}
	}
	
	/**
	 * Creates a new loader for each call; teardown does nothing.
	 */
	private final class AuthorizedUrlLoaderFactory implements m<String, InputStream> {
		@Override
		public l<String, InputStream> a(Context context, c_2 factories) {
			i.b(context, "context");
			return (l) (new AuthorizedUrlLoader(context));
		}
		
		@Override
		public void a() {
		}
		
		public AuthorizedUrlLoaderFactory() {
		}
	}
}

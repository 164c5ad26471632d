/*
 * Loads an image into an ImageView with Glide, with optional bitmap transformations, placeholder,
 * size multiplier, request listener and disk cache strategy. The defaulting method fills omitted
 * arguments from bit flags. The callback variant wraps two optional functions in a RequestListener
 * and routes it through the defaulting method, so it always uses the ALL cache strategy.
 */
package com.gardatra.android.ui.extensions;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class ImageLoaderKt {
   /**
    * The request is built on the view's context. Each optional setting is applied only when it
    * differs from its neutral value; null transformations, a zero placeholder id and a scale of
    * exactly 1.0 leave Glide's own behavior in place.
    */
   public static final <T> void loadImage(ImageView view, T model, Transformation<Bitmap>[] transformations, int placeholderResId, float scale, RequestListener<T, GlideDrawable> requestListener, DiskCacheStrategy strategy) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      Intrinsics.checkParameterIsNotNull(strategy, "strategy");
      RequestManager requestManager = Glide.with(view.getContext());
      Intrinsics.checkExpressionValueIsNotNull(requestManager, "Glide.with(context)");
      DrawableTypeRequest typeRequest = requestManager.load(model);
      if(transformations != null) {
         // Passes a copy of the array as the varargs list, so later changes to the caller's array
         // do not reach the request.
         typeRequest.bitmapTransform(Arrays.copyOf(transformations, transformations.length));
      }

      if(placeholderResId != 0) {
         typeRequest.placeholder(placeholderResId);
      }

      DrawableRequestBuilder request = typeRequest.diskCacheStrategy(strategy);
      if(scale != 1.0F) {
         // A scale of 0.5, for example, asks Glide to load the image at half the target's size.
         request.sizeMultiplier(scale);
      }

      // into starts the load and returns a target, which is dropped.
      GeneralExtensionsKt.ignore(request.listener(requestListener).into(view));
   }

   /**
    * Each set bit replaces one argument with its default: 2 for transformations, 4 for
    * placeholder, 8 for scale, 16 for listener and 32 for strategy. For example, mask 40 defaults
    * only scale (1.0) and strategy (ALL).
    */
   public static void loadImage$default(ImageView view, Object model, Transformation[] transformations, int placeholderResId, float scale, RequestListener requestListener, DiskCacheStrategy strategy, int defaultMask, Object marker) {
      if((defaultMask & 2) != 0) {
         transformations = null;
      }

      if((defaultMask & 4) != 0) {
         placeholderResId = 0;
      }

      if((defaultMask & 8) != 0) {
         scale = 1.0F;
      }

      if((defaultMask & 16) != 0) {
         requestListener = null;
      }

      if((defaultMask & 32) != 0) {
         strategy = DiskCacheStrategy.ALL;
      }

      loadImage(view, model, transformations, placeholderResId, scale, requestListener, strategy);
   }

   public static final <T> void loadImageWithCallbacks(ImageView view, T model, Transformation<Bitmap>[] transformations, int placeholderResId, float scale, final Function0<Boolean> onLoaded, final Function0<Boolean> onFailed) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      // Mask 32 defaults only the strategy, so every other argument given here reaches loadImage
      // unchanged.
      loadImage$default(view, model, transformations, placeholderResId, scale, new RequestListener<T, GlideDrawable>() {
         public boolean onResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target, boolean isFromCache, boolean isFirstResource) {
            Function0<Boolean> callback = onLoaded;
            // Returning true marks the event as handled, and Glide then leaves the view alone; a
            // missing callback or a null result counts as not handled.
            boolean handled = false;
            if(callback != null) {
               Boolean result = callback.invoke();
               if(result != null) {
                  handled = result.booleanValue();
               }
            }

            return handled;
         }

         // Failure path; the same not-handled-by-default rule applies.
         public boolean onException(Exception e, T model, Target<GlideDrawable> target, boolean isFirstResource) {
            Function0<Boolean> callback = onFailed;
            boolean handled = false;
            if(callback != null) {
               Boolean result = callback.invoke();
               if(result != null) {
                  handled = result.booleanValue();
               }
            }

            return handled;
         }
      }, null, 32, null);
   }

   /**
    * Uses the same bit layout as loadImage$default, with bits 16 and 32 setting onLoaded and
    * onFailed to null.
    */
   public static void loadImageWithCallbacks$default(ImageView view, Object model, Transformation[] transformations, int placeholderResId, float scale, Function0 onLoaded, Function0 onFailed, int defaultMask, Object marker) {
      if((defaultMask & 2) != 0) {
         transformations = null;
      }

      if((defaultMask & 4) != 0) {
         placeholderResId = 0;
      }

      if((defaultMask & 8) != 0) {
         scale = 1.0F;
      }

      if((defaultMask & 16) != 0) {
         onLoaded = null;
      }

      if((defaultMask & 32) != 0) {
         onFailed = null;
      }

      loadImageWithCallbacks(view, model, transformations, placeholderResId, scale, onLoaded, onFailed);
   }
}

package com.gardatra.android.ui.extensions;

import android.graphics.Bitmap;
import android.widget.ImageView;

import c.e.b.i;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.d.g_2;
import com.bumptech.glide.h.b.j;

import java.util.Arrays;

public final class ImageLoaderKt {
   /**
    * Optional steps apply only when they differ from their neutral values: null transformations,
    * placeholder 0, scale 1.0.
    */
   public static final <T> void loadImage(ImageView $receiver, T model, g_2<Bitmap>[] transformations, int placeholderResId, float scale, com.bumptech.glide.h.d_2<T, com.bumptech.glide.d.d.b.b_2> requestListener, com.bumptech.glide.d.b.b_2 strategy) {
      i.b($receiver, "$receiver");
      i.b(strategy, "strategy");
      RequestManager requestManager = Glide.with($receiver.getContext());
      i.a(requestManager, "Glide.with(context)");
      com.bumptech.glide.b_2 creator = requestManager.load(model);
      if(transformations != null) {
         // The array is copied before it is handed to the request builder.
         creator.a((g_2[])Arrays.copyOf(transformations, transformations.length));
      }

      if(placeholderResId != 0) {
         creator.a(placeholderResId);
      }

      // Cache strategy goes on before scale and listener, because this call returns the request
      // type that offers those.
      com.bumptech.glide.a_2 request = creator.a(strategy);
      if(scale != 1.0F) {
         request.a(scale);
      }

      GeneralExtensionsKt.ignore(request.a(requestListener).a($receiver));
   }

   /**
    * Mask bits 2, 4, 8, 16 and 32 mark the transformation, placeholder, scale, listener and
    * strategy parameters as omitted; the strategy default caches ALL.
    */
   public static void loadImage$default(ImageView view, Object model, g_2[] transformations, int placeholderResId, float scale, com.bumptech.glide.h.d_2 requestListener, com.bumptech.glide.d.b.b_2 strategy, int defaultMask, Object marker) {
      if((defaultMask & 2) != 0) {
         transformations = (g_2[])null;
      }

      if((defaultMask & 4) != 0) {
         placeholderResId = 0;
      }

      if((defaultMask & 8) != 0) {
         scale = 1.0F;
      }

      if((defaultMask & 16) != 0) {
         requestListener = (com.bumptech.glide.h.d_2)null;
      }

      if((defaultMask & 32) != 0) {
         strategy = com.bumptech.glide.d.b.b_2.ALL;
      }

      loadImage(view, model, transformations, placeholderResId, scale, requestListener, strategy);
   }

   public static final <T> void loadImageWithCallbacks(ImageView $receiver, T model, g_2<Bitmap>[] transformations, int placeholderResId, float scale, final c.e.a.a_2<Boolean> onLoaded, final c.e.a.a_2<Boolean> onFailed) {
      i.b($receiver, "$receiver");
      // Mask 32 passes only the strategy as defaulted, so it becomes ALL and the rest are used as
      // given.
      loadImage$default($receiver, model, transformations, placeholderResId, scale, (com.bumptech.glide.h.d_2)(new com.bumptech.glide.h.d_2<T, com.bumptech.glide.d.d.b.b_2>() {
         public boolean a(com.bumptech.glide.d.d.b.b_2 resource, T model, j<com.bumptech.glide.d.d.b.b_2> target, boolean isFromCache, boolean isFirstResource) {
            c.e.a.a_2<Boolean> callback = onLoaded;
            // Returning true marks the event as handled; a missing callback or a null result
            // counts as handled.
            boolean handled = true;
            if(callback != null) {
               Boolean result = (Boolean)callback.a();
               if(result != null) {
                  handled = result.booleanValue();
               }
            }

            return handled;
         }

         // Failure path; the same handled-by-default rule applies.
         public boolean a(Exception e, T model, j<com.bumptech.glide.d.d.b.b_2> target, boolean isFirstResource) {
            c.e.a.a_2<Boolean> callback = onFailed;
            boolean handled = true;
            if(callback != null) {
               Boolean result = (Boolean)callback.a();
               if(result != null) {
                  handled = result.booleanValue();
               }
            }

            return handled;
         }
      }), (com.bumptech.glide.d.b.b_2)null, 32, (Object)null);
   }

   public static void loadImageWithCallbacks$default(ImageView view, Object model, g_2[] transformations, int placeholderResId, float scale, c.e.a.a_2 onLoaded, c.e.a.a_2 onFailed, int defaultMask, Object marker) {
      if((defaultMask & 2) != 0) {
         transformations = (g_2[])null;
      }

      if((defaultMask & 4) != 0) {
         placeholderResId = 0;
      }

      if((defaultMask & 8) != 0) {
         scale = 1.0F;
      }

      if((defaultMask & 16) != 0) {
         onLoaded = (c.e.a.a_2)null;
      }

      if((defaultMask & 32) != 0) {
         onFailed = (c.e.a.a_2)null;
      }

      loadImageWithCallbacks(view, model, transformations, placeholderResId, scale, onLoaded, onFailed);
   }
}

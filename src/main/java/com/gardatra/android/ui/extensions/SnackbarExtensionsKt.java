/*
 * Styles a Snackbar with extra padding, a background drawable and elevation, and offers a factory
 * that makes a Snackbar with the default style. The factory passes mask 3 to the defaulting
 * method, so both the bottom padding and the background come from their defaults.
 */
package com.gardatra.android.ui.extensions;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.R;

public final class SnackbarExtensionsKt {
   public static final Snackbar styleSnackbar(Snackbar snackbar, int textPadding, int bgDrawableResId) {
      Intrinsics.checkParameterIsNotNull(snackbar, "$receiver");
      Context context = snackbar.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      Resources resources = context.getResources();
      int padding = resources.getDimensionPixelOffset(R.dimen.spacing_x2);
      View bar = snackbar.getView();
      // Left, top and right each grow by spacing_x2, while the bottom grows by the textPadding
      // dimension; textPadding must therefore be a dimen resource id, not a pixel count.
      bar.setPadding(bar.getPaddingLeft() + padding, bar.getPaddingTop() + padding, bar.getPaddingRight() + padding, bar.getPaddingBottom() + resources.getDimensionPixelOffset(textPadding));
      bar.setBackground(ContextCompat.getDrawable(bar.getContext(), bgDrawableResId));
      // Elevation is half the added padding, so a 16-pixel padding gives 8.
      ViewCompat.setElevation(snackbar.getView(), padding / 2.0F);
      return snackbar;
   }

   public static Snackbar styleSnackbar$default(Snackbar snackbar, int textPadding, int bgDrawableResId, int defaultMask, Object marker) {
      if((defaultMask & 1) != 0) {
         textPadding = R.dimen.spacing_x2;
      }

      if((defaultMask & 2) != 0) {
         bgDrawableResId = R.drawable.shape_rounded;
      }

      return styleSnackbar(snackbar, textPadding, bgDrawableResId);
   }

   public static final Snackbar makeStyledSnackbar(View view, int resId, int duration) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Snackbar snackbar = Snackbar.make(view, resId, duration);
      Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(view, resId, duration)");
      return styleSnackbar$default(snackbar, 0, 0, 3, null);
   }
}

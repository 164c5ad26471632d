/*
 * Sets a view's outline to its padded bounds or to its background; below Lollipop the call does
 * nothing, because outline providers start at that API level.
 */
package com.gardatra.android.ui.extensions;

import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewOutlineKt {
   public static final void setPaddedOutline(View view, boolean padded) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         view.setOutlineProvider(padded?ViewOutlineProvider.PADDED_BOUNDS:ViewOutlineProvider.BACKGROUND);
      }

   }
}

package com.gardatra.android.ui.extensions;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.R;
import com.gardatra.android.presentation.launch.LaunchActivity;

public final class ToolbarExtensionsKt {
   /**
    * Wraps the view in parallax collapse-mode params and inserts it at index 0 of the collapsing
    * toolbar; with a null activity nothing is attached and the view comes back unchanged.
    */
   public static final <T extends View> T addToCollapsingToolbar(T $receiver, LaunchActivity activity, AppBarLayout.OnOffsetChangedListener scrollListener) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      if(activity != null) {
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
         CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(-1, -2);
         // 2 = parallax collapse mode
         layoutParams.setCollapseMode(2);
         $receiver.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
         ((CollapsingToolbarLayout)activity.findCachedView(R.id.collapsingToolbarLayout)).addView($receiver, 0);
         if(scrollListener != null) {
            ((AppBarLayout)activity.findCachedView(R.id.appBarLayout)).addOnOffsetChangedListener(scrollListener);
         }
      }

      return $receiver;
   }

   /**
    * Undoes addToCollapsingToolbar; pass the same listener instance so it is the one taken off the
    * app bar.
    */
   public static final void removeFromCollapsingToolbar(LaunchActivity $receiver, View view, AppBarLayout.OnOffsetChangedListener scrollListener) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(view, "view");
      ((CollapsingToolbarLayout)$receiver.findCachedView(R.id.collapsingToolbarLayout)).removeView(view);
      ((AppBarLayout)$receiver.findCachedView(R.id.appBarLayout)).removeOnOffsetChangedListener(scrollListener);
   }
}

package com.gardatra.android.ui.extensions;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;

import c.e.b.i;

import com.gardatra.android.ids.ViewIds;
import com.gardatra.android.presentation.launch.LaunchActivity;

public final class ToolbarExtensionsKt {
   /**
    * Wraps the view in parallax collapse-mode params and inserts it at index 0 of the collapsing
    * toolbar; with a null activity nothing is attached and the view comes back unchanged.
    */
   public static final <T extends View> T addToCollapsingToolbar(T $receiver, LaunchActivity activity, AppBarLayout.b_2 scrollListener) {
      i.b($receiver, "$receiver");
      if(activity != null) {
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
         CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(-1, -2);
         // 2 = parallax collapse mode
         layoutParams.setCollapseMode(2);
         $receiver.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
         ((CollapsingToolbarLayout)activity.findCachedView(ViewIds.collapsingToolbarLayout)).addView($receiver, 0);
         if(scrollListener != null) {
            ((AppBarLayout)activity.findCachedView(ViewIds.appBarLayout)).a(scrollListener);
         }
      }

      return $receiver;
   }

   /**
    * Undoes addToCollapsingToolbar; pass the same listener instance so it is the one taken off the
    * app bar.
    */
   public static final void removeFromCollapsingToolbar(LaunchActivity $receiver, View view, AppBarLayout.b_2 scrollListener) {
      i.b($receiver, "$receiver");
      i.b(view, "view");
      ((CollapsingToolbarLayout)$receiver.findCachedView(ViewIds.collapsingToolbarLayout)).removeView(view);
      ((AppBarLayout)$receiver.findCachedView(ViewIds.appBarLayout)).b(scrollListener);
   }
}

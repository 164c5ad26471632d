/*
 * Adds a view as the first child of the activity's collapsing toolbar with parallax collapse, and
 * registers an optional scroll-offset listener on the app bar. The remove function takes the same
 * view and listener and undoes both steps.
 */
package com.gardatra.android.ui.extensions;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.R;
import com.gardatra.android.presentation.launch.LaunchActivity;

public final class ToolbarExtensionsKt {
   public static final <T extends View> T addToCollapsingToolbar(T view, LaunchActivity activity, AppBarLayout.OnOffsetChangedListener scrollListener) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      // With a null activity nothing is attached, but the view is still returned, so the call can
      // be chained.
      if(activity != null) {
         CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
         view.setLayoutParams(layoutParams);
         ((CollapsingToolbarLayout)activity.findCachedView(R.id.collapsingToolbarLayout)).addView(view, 0);
         if(scrollListener != null) {
            ((AppBarLayout)activity.findCachedView(R.id.appBarLayout)).addOnOffsetChangedListener(scrollListener);
         }
      }

      return view;
   }

   public static final void removeFromCollapsingToolbar(LaunchActivity activity, View view, AppBarLayout.OnOffsetChangedListener scrollListener) {
      Intrinsics.checkParameterIsNotNull(activity, "$receiver");
      Intrinsics.checkParameterIsNotNull(view, "view");
      ((CollapsingToolbarLayout)activity.findCachedView(R.id.collapsingToolbarLayout)).removeView(view);
      ((AppBarLayout)activity.findCachedView(R.id.appBarLayout)).removeOnOffsetChangedListener(scrollListener);
   }
}

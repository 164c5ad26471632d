package com.gardatra.android.ui.extensions;

import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewOutlineKt {
   public static final void setPaddedOutline(View $receiver, boolean value) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // Outline providers exist only from API 21; on older devices the call does nothing.
      if(Build.VERSION.SDK_INT >= 21) {
         $receiver.setOutlineProvider(value?ViewOutlineProvider.PADDED_BOUNDS:ViewOutlineProvider.BACKGROUND);
      }

   }
}

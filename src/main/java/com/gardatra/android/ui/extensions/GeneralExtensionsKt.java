package com.gardatra.android.ui.extensions;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.gardatra.android.R;

import retrofit2.HttpException;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.TimeoutException;

public final class GeneralExtensionsKt {
   public static final int booleanToInt(boolean $receiver) {
      return $receiver?1:0;
   }

   /**
    * Maps a failure to a string resource; anything unmatched, including HTTP codes other than 404,
    * keeps the generic message.
    */
   public static final int errorMessageResId(Throwable $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      int messageResId = R.string.error_something_went_wrong;
      if($receiver instanceof UnknownHostException || $receiver instanceof HttpDataSource.HttpDataSourceException) {
         messageResId = R.string.error_check_your_connection;
      } else if($receiver instanceof TimeoutException || $receiver instanceof SocketTimeoutException) {
         messageResId = R.string.error_connection_timeout;
      } else if($receiver instanceof HttpException) {
         if(((HttpException)$receiver).code() == 404) {
            messageResId = R.string.error_not_found;
         }
      } else if($receiver instanceof ExoPlaybackException) {
         ExoPlaybackException playbackException = (ExoPlaybackException)$receiver;
         Exception cause;
         // resolve the message from the wrapped cause of the playback error type
         switch(playbackException.type) {
         case 0:
            cause = playbackException.getSourceException();
            Intrinsics.checkExpressionValueIsNotNull(cause, "sourceException");
            break;
         case 1:
            cause = playbackException.getRendererException();
            Intrinsics.checkExpressionValueIsNotNull(cause, "rendererException");
            break;
         case 2:
            cause = playbackException.getUnexpectedException();
            Intrinsics.checkExpressionValueIsNotNull(cause, "unexpectedException");
            break;
         default:
            return messageResId;
         }
         // Recursion unwraps nested playback errors until a non-playback cause is reached.
         messageResId = errorMessageResId((Throwable)cause);
      }

      return messageResId;
   }

   /**
    * Throws IllegalArgumentException instead of returning null when the fragment has no arguments.
    */
   public static final Bundle requireArguments(Fragment $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Bundle arguments = $receiver.getArguments();
      if(arguments == null) {
         throw new IllegalArgumentException("Required value was null.".toString());
      } else {
         return arguments;
      }
   }

   /**
    * An empty array makes nextInt throw IllegalArgumentException, since the bound must be
    * positive.
    */
   public static final <T> T randomElement(T[] $receiver, Random random) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(random, "random");
      return $receiver[random.nextInt($receiver.length)];
   }

   public static final <T> WeakReference<T> weakReference(T $receiver) {
      return new WeakReference($receiver);
   }

   /**
    * Hiding means GONE (8) here, because the default mask sets notVisibleVisibility.
    */
   public static final void setVisible(View $receiver, boolean visible) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      setVisibilityOr$default($receiver, visible, 0, 2, (Object)null);
   }

   public static final void setVisibilityOr(View $receiver, boolean visible, int notVisibleVisibility) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      // 0 is VISIBLE; otherwise the caller's choice, such as INVISIBLE or GONE.
      $receiver.setVisibility(visible?0:notVisibleVisibility);
   }

   /**
    * Bit 2 of defaultMask marks the second value parameter as omitted and replaces it with GONE.
    */
   public static void setVisibilityOr$default(View view, boolean visible, int notVisibleVisibility, int defaultMask, Object marker) {
      if((defaultMask & 2) != 0) {
         notVisibleVisibility = 8;
      }

      setVisibilityOr(view, visible, notVisibleVisibility);
   }

   public static final void hideKeyboard(InputMethodManager $receiver, View view) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      IBinder token;
      // A detached view has no window token, so the call is skipped.
      if(view != null && (token = view.getWindowToken()) != null) {
         $receiver.hideSoftInputFromWindow(token, 0);
      }

   }

   /**
    * Discards a value on purpose so a returned result is not left unused.
    */
   public static final <T> void ignore(T $receiver) {
   }

   public static final String toDebugString(Object $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      StringBuilder builder = new StringBuilder();
      Class type = $receiver.getClass();
      // The identity hash code, not a field dump; for example "Episode@12345".
      builder.append(type.getSimpleName()).append("@").append($receiver.hashCode());
      return builder.toString();
   }

}

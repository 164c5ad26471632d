/*
 * Static helpers for Android UI code: they map an error to a string resource, read a fragment's
 * required arguments and pick a random array element. They also set view visibility, hide the soft
 * keyboard and build a short debug label. Each helper stands alone, except that setVisible goes
 * through the defaulting visibility method and errorMessageResId calls itself to unwrap playback
 * errors.
 */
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
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.TimeoutException;

public final class GeneralExtensionsKt {
   public static final int booleanToInt(boolean value) {
      return value?1:0;
   }

   /**
    * Starts from the generic message and narrows it by type: unknown-host and data-source errors
    * map to the connection message, and timeouts map to the timeout message. HTTP 404 maps to
    * not-found, and any other HTTP code keeps the generic message.
    */
   public static final int errorMessageResId(Throwable error) {
      Intrinsics.checkParameterIsNotNull(error, "$receiver");
      int messageResId = R.string.error_something_went_wrong;
      if(error instanceof UnknownHostException || error instanceof HttpDataSource.HttpDataSourceException) {
         messageResId = R.string.error_check_your_connection;
      } else if(error instanceof TimeoutException || error instanceof SocketTimeoutException) {
         messageResId = R.string.error_connection_timeout;
      } else if(error instanceof HttpException) {
         if(((HttpException)error).code() == HttpURLConnection.HTTP_NOT_FOUND) {
            messageResId = R.string.error_not_found;
         }
      } else if(error instanceof ExoPlaybackException) {
         ExoPlaybackException playbackException = (ExoPlaybackException)error;
         Exception cause;
         // resolve the message from the wrapped cause of the playback error type
         switch(playbackException.type) {
         case ExoPlaybackException.TYPE_SOURCE:
            cause = playbackException.getSourceException();
            Intrinsics.checkExpressionValueIsNotNull(cause, "sourceException");
            break;
         case ExoPlaybackException.TYPE_RENDERER:
            cause = playbackException.getRendererException();
            Intrinsics.checkExpressionValueIsNotNull(cause, "rendererException");
            break;
         case ExoPlaybackException.TYPE_UNEXPECTED:
            cause = playbackException.getUnexpectedException();
            Intrinsics.checkExpressionValueIsNotNull(cause, "unexpectedException");
            break;
         default:
            return messageResId;
         }
         // The wrapped cause is mapped recursively, so a source error caused by
         // UnknownHostException yields the connection message; an unknown playback type has
         // already returned the generic message.
         messageResId = errorMessageResId(cause);
      }

      return messageResId;
   }

   /**
    * Throws IllegalArgumentException, rather than returning null, when the fragment has no
    * arguments.
    */
   public static final Bundle requireArguments(Fragment fragment) {
      Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
      Bundle arguments = fragment.getArguments();
      if(arguments == null) {
         throw new IllegalArgumentException("Required value was null.");
      } else {
         return arguments;
      }
   }

   /**
    * nextInt(length) gives an index from 0 to length minus 1, and an empty array makes nextInt
    * throw IllegalArgumentException.
    */
   public static final <T> T randomElement(T[] array, Random random) {
      Intrinsics.checkParameterIsNotNull(array, "$receiver");
      Intrinsics.checkParameterIsNotNull(random, "random");
      return array[random.nextInt(array.length)];
   }

   public static final <T> WeakReference<T> weakReference(T referent) {
      return new WeakReference(referent);
   }

   /**
    * Mask 2 marks the third argument as omitted, so a view that is not visible becomes GONE.
    */
   public static final void setVisible(View view, boolean visible) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      setVisibilityOr$default(view, visible, 0, 2, null);
   }

   public static final void setVisibilityOr(View view, boolean visible, int notVisibleVisibility) {
      Intrinsics.checkParameterIsNotNull(view, "$receiver");
      // VISIBLE, or otherwise the caller's choice, such as INVISIBLE or GONE.
      view.setVisibility(visible?View.VISIBLE:notVisibleVisibility);
   }

   public static void setVisibilityOr$default(View view, boolean visible, int notVisibleVisibility, int defaultMask, Object marker) {
      if((defaultMask & 2) != 0) {
         notVisibleVisibility = View.GONE;
      }

      setVisibilityOr(view, visible, notVisibleVisibility);
   }

   /**
    * Does nothing when the view is null or has no window token, as happens before it is attached
    * to a window.
    */
   public static final void hideKeyboard(InputMethodManager inputMethodManager, View view) {
      Intrinsics.checkParameterIsNotNull(inputMethodManager, "$receiver");
      IBinder token;
      if(view != null && (token = view.getWindowToken()) != null) {
         inputMethodManager.hideSoftInputFromWindow(token, 0);
      }

   }

   /**
    * Takes a value and discards it, so a call's result is dropped explicitly.
    */
   public static final <T> void ignore(T value) {
   }

   /**
    * Yields the simple class name and hash code, for example "Button@12345", without calling the
    * object's own toString.
    */
   public static final String toDebugString(Object value) {
      Intrinsics.checkParameterIsNotNull(value, "$receiver");
      StringBuilder builder = new StringBuilder();
      Class type = value.getClass();
      builder.append(type.getSimpleName()).append("@").append(value.hashCode());
      return builder.toString();
   }

}

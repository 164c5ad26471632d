package com.gardatra.android.presentation.episode

import android.support.v4.view.OnApplyWindowInsetsListener
import android.support.v4.view.ViewCompat
import android.support.v4.view.WindowInsetsCompat
import android.util.Log
import android.view.View

class WindowInsetsListener : OnApplyWindowInsetsListener {

	var hasWindowInsets: Boolean = true
		private set

	/**
	 * Any non-zero bottom, right or left inset marks the window as having insets; all zero clears the flag.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		hasWindowInsets = insets.systemWindowInsetBottom != 0
			|| insets.systemWindowInsetRight != 0
			|| insets.systemWindowInsetLeft != 0
		Log.d("DEBUG", "onApplyWindowInsets: $hasWindowInsets")
		// Passes the insets on to the view's default handling so its own layout still sees them.
		return ViewCompat.onApplyWindowInsets(view, insets)
	}
}

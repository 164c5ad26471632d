/*
 * Shows errors given as string resources in styled snackbars, using the resource to decide whether
 * a retry action is offered and how long the bar stays. Only the latest snackbar is kept, and
 * dismiss hides that one.
 */
package com.gardatra.android.presentation.base;

import android.annotation.SuppressLint;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.ui.extensions.SnackbarExtensionsKt;

public class ErrorSnackbar
{
	/**
	 * The last snackbar shown, or null when none has been shown or after dismiss.
	 */
	private Snackbar snackbar = null;
	
	/**
	 * Overridable factory; the default builds the app's styled snackbar.
	 */
	protected Snackbar makeSnackbar(View view, int errorRes, int duration)
	{
		return SnackbarExtensionsKt.makeStyledSnackbar(view, errorRes, duration);
	}

	@SuppressLint("SwitchIntDef")
	private boolean isRetryable(int errorRes)
	{
		// The two song errors are not offered a retry; every other resource is.
		switch (errorRes) {
			case R.string.error_no_song_url:
			case R.string.error_doesnt_have_any_song:
				return false;
			default:
				return true;
		}
	}
	
	private int durationFor(int errorRes, boolean retryable)
	{
		switch (errorRes) {
			case R.string.error_no_song_url:
			case R.string.error_doesnt_have_any_song:
				return Snackbar.LENGTH_LONG;
			
			case R.string.error_something_went_wrong:
			case R.string.error_check_your_connection:
			case R.string.error_connection_timeout:
			case R.string.error_not_found:
				// These errors stay until dismissed while a retry action is shown, and last
				// LENGTH_LONG without one. For example, error_connection_timeout with a listener
				// gives LENGTH_INDEFINITE; any unlisted resource gets LENGTH_SHORT.
				return (retryable) ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
		}
		
		return Snackbar.LENGTH_SHORT;
	}
	
	public final void dismiss()
	{
		if (snackbar != null)
			snackbar.dismiss();
		snackbar = null;
	}

	public final void show(View view, int errorRes, View.OnClickListener retryListener)
	{
		// A null view or a resource of 0 shows nothing and leaves the previous snackbar reference
		// as it was.
		if (view == null || errorRes == 0) return;
		
		// A retry action needs both a retryable error and a listener.
		boolean retryable = isRetryable(errorRes) && (retryListener != null);
		
		Snackbar snackbar = makeSnackbar(view, errorRes, durationFor(errorRes, retryable));

		if (retryable)
		{
			snackbar.setAction(R.string.retry, retryListener);
		}

		snackbar.show();
		this.snackbar = snackbar;
	}
}

package com.gardatra.android.presentation.base;

/**
 * Presenters report errors through this by string resource id, so views need no error logic of
 * their own.
 */
public interface ErrorMessageView
{
	/**
	 * Shows the message with the given string resource (an error or notice).
	 */
	void showErrorMessage(int messageRes);
}

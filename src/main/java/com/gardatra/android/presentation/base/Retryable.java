/*
 * A single call to repeat a failed action.
 */
package com.gardatra.android.presentation.base;

public interface Retryable
{
	void retry();
}

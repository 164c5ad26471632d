package com.gardatra.android.presentation.base;

public interface PositionListener
{
	/**
	 * Callback carrying a single integer position when the tracked position changes.
	 */
	void onPositionChanged(int position);
}

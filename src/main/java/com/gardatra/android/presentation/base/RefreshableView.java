/*
 * An ActiveView whose refresh spinner can be turned on or off.
 */
package com.gardatra.android.presentation.base;

public interface RefreshableView extends ActiveView
{
	void setRefreshing(boolean refreshing);
}

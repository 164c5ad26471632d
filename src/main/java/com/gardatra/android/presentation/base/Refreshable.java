/*
 * A single refresh call; BasePagerFragment sends it to each page on reload.
 */
package com.gardatra.android.presentation.base;

public interface Refreshable
{
	void refresh();
}

/*
 * A single call to reload the displayed data, implemented by list and pager fragments.
 */
package com.gardatra.android.presentation.base;

public interface Reloadable {
	void reloadData();
}

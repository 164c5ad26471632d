package com.gardatra.android.presentation.base;

/**
 * Shares the content of the implementing screen.
 */
public interface Dismissible {
	void share();
}

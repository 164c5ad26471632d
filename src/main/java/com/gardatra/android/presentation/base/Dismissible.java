package com.gardatra.android.presentation.base;

/**
 * Called when the implementing screen or dialog is dismissed.
 */
public interface Dismissible {
	void onDismiss();
}

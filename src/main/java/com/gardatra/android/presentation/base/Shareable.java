package com.gardatra.android.presentation.base;

/**
 * Shares the content of the implementing screen.
 */
public interface Shareable {
	/**
	 * SeasonsContract.Presenter extends this, so ShowPresenter must implement share().
	 */
	void share();
}

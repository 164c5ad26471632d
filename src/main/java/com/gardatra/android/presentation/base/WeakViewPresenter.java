/*
 * Presenter base that holds its view through a weak reference, so the presenter does not keep the
 * view alive.
 */
package com.gardatra.android.presentation.base;

import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import java.lang.ref.WeakReference;

public abstract class WeakViewPresenter<V extends ActiveView>
{
	private final WeakReference<V> viewRef;
	
	public WeakViewPresenter(V view) {
		viewRef = GeneralExtensionsKt.weakReference(view);
	}
	
	protected final V getView()
	{
		V view = viewRef.get();
		// Returns null both when the view has been collected and when it reports inactive, so
		// callers must check before updating it.
		if (view != null && !view.isActive())
			view = null;
		return view;
	}
}

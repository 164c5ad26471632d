/*
 * Presenter that holds its view weakly, through WeakViewPresenter, and keeps a coroutine Job given
 * at construction for subclasses.
 */
package com.gardatra.android.presentation.base;

import kotlinx.coroutines.experimental.Job;

public abstract class ViewJobPresenter<V extends ActiveView> extends WeakViewPresenter<V>
{
	private final Job job;
	
	public ViewJobPresenter(V view, Job job)
	{
		super(view);
		this.job = job;
	}
	
	protected final Job getJob() {
		return job;
	}
}

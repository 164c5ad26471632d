/*
 * Base for activities that open a Toothpick scope under the application's, inject their members,
 * inflate a layout and attach a Cicerone navigator while resumed. onCreate opens and binds the
 * scope before super.onCreate and injects after it, so holder is filled before onResumeFragments
 * hands it a new navigator; onPause removes that navigator again. The scope is keyed by this
 * instance's debug string, and onDestroy closes it only when the activity is finishing. A
 * swipe-refresh layout found by id is exposed for fragments to drive, and views are looked up
 * through a per-activity cache.
 */
package com.gardatra.android.presentation.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;

import java.util.HashMap;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.smoothie.module.SmoothieSupportActivityModule;

public abstract class BaseActivity extends AppCompatActivity
{
	/**
	 * True once onCreate has injected members, and false again from the start of onDestroy.
	 */
	private boolean created;
	private int requestedId;
	private SwipeRefreshLayout swipeRefresh;
	
	public NavigatorHolder holder;
	
	public final boolean isCreated()
	{
		return created;
	}

	public abstract int getLayoutId();
	protected abstract Navigator createNavigator();
	
	protected int getRequestedId() {
		return requestedId;
	}

	/**
	 * The layout is wired and enabled only when the activity itself implements OnRefreshListener;
	 * otherwise any listener is cleared and pulling does nothing.
	 */
	protected void configureSwipeRefresh(SwipeRefreshLayout layout)
	{
		boolean isRefreshListener = (this instanceof SwipeRefreshLayout.OnRefreshListener);
		
		if (isRefreshListener)
			layout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
		else
			layout.setOnRefreshListener(null);
		
		layout.setEnabled(isRefreshListener);
	}
	
	public SwipeRefreshLayout getSwipeRefresh() {
		return swipeRefresh;
	}
	
	// region Scopes & Injection
	// ===============================================================
	protected Scope openScope()
	{
		// The application is the parent scope, so its bindings are visible here, and the child key
		// is the same string that onDestroy closes.
		return Toothpick.openScopes(getApplication(), GeneralExtensionsKt.toDebugString(this));
	}

	protected void bindScope(Scope scope)
	{
		scope.installModules(new SmoothieSupportActivityModule(this));
	}

	@Override
	protected void onResumeFragments()
	{
		super.onResumeFragments();
		// A new navigator is made on each resume and attached only after fragments have resumed;
		// onPause detaches it, so no navigator is attached while the activity is paused.
		holder.setNavigator(createNavigator());
	}
	// endregion

	// region Lifecycle
	// ===============================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Opening and binding come before super.onCreate, which may restore fragments whose scopes
		// name this activity as parent; injection after it fills holder.
		Scope scope = openScope();
		bindScope(scope);
		
		super.onCreate(savedInstanceState);
		
		Toothpick.inject(this, scope);
		created = true;

		final int layoutId = getLayoutId();
		
		// A layout id of 0 sets no content view and skips the swipe lookup, so getSwipeRefresh
		// stays null.
		if (layoutId != 0)
		{
			setContentView(layoutId);
			
			// Stored in swipeRefresh so that fragments can reach it through getSwipeRefresh; it is
			// null when the layout has no such view.
			SwipeRefreshLayout swipeRefreshLayout = swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
			if (swipeRefreshLayout != null)
				configureSwipeRefresh(swipeRefreshLayout);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		created = false;
		// The scope is closed only when the activity is finishing, not when it is destroyed to be
		// recreated.
		if (isFinishing()) Toothpick.closeScope(GeneralExtensionsKt.toDebugString(this));
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		holder.removeNavigator();
		super.onPause();
	}

	@Override
	@SuppressLint("RestrictedApi")
	protected void onPostResume()
	{
		super.onPostResume();
		
		ActionBar actionBar = getSupportActionBar();
		// With the animation off, later show and hide calls on the action bar take effect at once.
		if (actionBar != null)
			actionBar.setShowHideAnimationEnabled(false);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back is sent as a Cicerone Back command to a newly made navigator, so the subclass's
		// navigator decides what back does, not the default activity behaviour.
		createNavigator().applyCommands(new Command[]{ new Back() });
	}
	// endregion

	// region View Cache
	// ===============================================================

	private HashMap viewCache;

	/**
	 * Views are cached by resource id on first lookup. A lookup that finds nothing stores null,
	 * which counts as a miss, so it is searched again on the next call.
	 */
	public View findCachedView(int id)
	{
		if (this.viewCache == null) this.viewCache = new HashMap();

		View v = (View) this.viewCache.get(id);
		if (v == null)
			this.viewCache.put(id, v = this.findViewById(id));
		return v;
	}
	// endregion
}

/*
 * Base for fragments that open a child Toothpick scope under a named parent scope, their parent
 * fragment or their activity, then inject a Localizer and inflate their layout. onCreate opens and
 * binds the scope before super.onCreate, injects after it and turns on the options menu; onDestroy
 * closes the scope, which is keyed by this instance's debug string. From onViewCreated until
 * onDestroyView the fragment reports itself active, and presenters check this before pushing
 * updates. Pull-to-refresh uses the host BaseActivity's shared layout, errors go through a
 * per-fragment ErrorSnackbar, and views are found through a cache that is cleared with the view.
 */
package com.gardatra.android.presentation.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gardatra.android.common.Localizer;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.launch.LaunchActivity;

import java.util.HashMap;

import toothpick.Scope;
import toothpick.Toothpick;

public abstract class BaseFragment extends Fragment implements RefreshableView
{
	/**
	 * When non-null, openScope uses this name as the parent scope.
	 */
	private String parentScopeName;
	private CharSequence subtitle;
	
	/**
	 * 0 means no title or no menu, and getTitle and onCreateOptionsMenu both check for it.
	 */
	private int titleRes;
	private int menuRes;
	
	/**
	 * True from onViewCreated until onDestroyView; isActive returns it.
	 */
	private boolean ready;
	
	public Localizer localizer;
	
	// region View Lifecycle
	// ===============================================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(getLayoutId(), container, false);
	}

	public abstract int getLayoutId();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Marked ready first, so anything triggered during the rest of setup already sees isActive
		// as true.
		setReady(true);
		super.onViewCreated(view, savedInstanceState);
		
		// The swipe layout belongs to the host activity, so each fragment rewires its listener to
		// itself when its view is created.
		SwipeRefreshLayout swipeRefresh = getSwipeRefresh();
		if (swipeRefresh != null)
			configureSwipeRefresh(swipeRefresh);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		Object host = getActivity();
		// A host that is not an AppCompatActivity, or no host when detached, skips toolbar setup.
		if (!(host instanceof AppCompatActivity)) host = null;
		AppCompatActivity activity = (AppCompatActivity) host;
		
		if (activity != null)
		{
			ActionBar actionBar = activity.getSupportActionBar();
			
			if (actionBar != null)
				configureToolbar(actionBar);
		}
	}

	@Override
	public void onDestroyView()
	{
		// The fragment goes inactive and its snackbar is dismissed before the view is torn down,
		// so presenters stop updating and no message outlives the view.
		setReady(false);
		snackbar.dismiss();
		
		super.onDestroyView();
		
		// The shared activity spinner is stopped so that it does not keep spinning over whatever
		// screen comes next; subclasses can override isRefreshEnabled to skip this.
		if (isRefreshEnabled())
			setRefreshing(false);
		
		clearViewCache();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The action bar's Up button is handled as back navigation.
		if (item.getItemId() == android.R.id.home)
		{
			navigateBack();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// A menu resource of 0 means nothing is inflated.
		if (getMenuRes() != 0)
			inflater.inflate(getMenuRes(), menu);
	}

	protected void configureToolbar(ActionBar bar)
	{
		// Only top-level fragments set the title and subtitle, so a child fragment does not
		// overwrite its parent's.
		if (getParentFragment() != null) return;

		bar.setTitle(getTitle());
		bar.setSubtitle(getSubtitle());
	}
	
	protected void configureSwipeRefresh(SwipeRefreshLayout layout)
	{
		// Same rule as in BaseActivity. Because the layout is shared, the last fragment to create
		// its view owns the listener.
		boolean isRefreshListener = (this instanceof SwipeRefreshLayout.OnRefreshListener);
		
		if (isRefreshListener)
			layout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
		else
			layout.setOnRefreshListener(null);
		
		layout.setEnabled(isRefreshListener);
	}
	
	@Override
	public void setRefreshing(boolean refreshing)
	{
		// Does nothing when the host is not a BaseActivity or its layout has no swipe-refresh
		// view.
		SwipeRefreshLayout swipeRefresh = getSwipeRefresh();
		if (swipeRefresh != null)
			swipeRefresh.setRefreshing(refreshing);
	}
	// endregion

	// region Get-only members
	// ===============================================================
	protected String getParentScopeName() {
		return parentScopeName;
	}

	protected int getTitleRes() {
		return titleRes;
	}
	
	protected CharSequence getTitle()
	{
		int titleRes = getTitleRes();
		// For titleRes 0 it returns null, which configureToolbar passes on to clear the title.
		if (titleRes != 0)
			return getString(titleRes);
		
		return null;
	}

	protected int getMenuRes() {
		return menuRes;
	}
	
	protected boolean isRefreshEnabled() {
		return true;
	}
	
	protected CharSequence getSubtitle() {
		return subtitle;
	}
	
	protected final LaunchActivity getLaunchActivity()
	{
		Object host = getActivity();
		
		// Null when the fragment is detached or hosted by another activity type, so callers must
		// check.
		if (!(host instanceof LaunchActivity))
			host = null;
		
		return (LaunchActivity) host;
	}
	
	protected final SwipeRefreshLayout getSwipeRefresh()
	{
		// Resolved through the activity on each call, so it is null before attach and after
		// detach.
		Object activity = getActivity();
		if (!(activity instanceof BaseActivity)) activity = null;
		
		BaseActivity baseActivity = (BaseActivity) activity;
		if (baseActivity != null)
			return baseActivity.getSwipeRefresh();
		return null;
	}
	
	public final Localizer getLocalizer() {
		return localizer;
	}
	// endregion

	// region Lifecycle
	// ===============================================================
	public void setReady(boolean ready) {
		this.ready = ready;
	}

	@Override
	public boolean isActive() {
		return this.ready;
	}

	@Override
	public void onDestroy() {
		// Closes the scope under the same key openScope gave it; Toothpick closes its child scopes
		// along with it.
		Toothpick.closeScope(GeneralExtensionsKt.toDebugString(this));
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The scope is opened before super.onCreate so that child fragments restored there can
		// open their scopes under it; injection comes after.
		Scope scope = openScope();
		bindScope(scope);
		
		super.onCreate(savedInstanceState);
		Toothpick.inject(this, scope);
		
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, and Up
		// handling relies on them.
		setHasOptionsMenu(true);
	}

	protected Scope openScope()
	{
		// A parent scope name, when set, is used instead of the parent
		// fragment's or the activity's.
		String parent = getParentScopeName();
		// With no name set, the parent is the parent fragment if nested, otherwise the activity,
		// keyed by the same debug string those classes use for their own scopes.
		if (parent == null)
		{
			Object host = getParentFragment();
			if (host == null) host = getActivity();
			// A fragment with neither a parent fragment nor an activity cannot open its scope, so
			// this fails.
			if (host == null)
				throw new IllegalArgumentException("Required value was null.");
			parent = GeneralExtensionsKt.toDebugString(host);
		}
		
		return Toothpick.openScopes(parent, GeneralExtensionsKt.toDebugString(this));
	}
	
	/**
	 * Empty hook where subclasses install modules before injection.
	 */
	protected void bindScope(Scope scope) {
	}

	public void navigateBack()
	{
		// For an attached fragment the context is the host activity; back then goes through its
		// navigator, and nothing happens when the host is not a BaseActivity.
		Object activity = getContext();
		if (!(activity instanceof BaseActivity)) activity = null;
		
		if (activity != null)
			((BaseActivity)activity).onBackPressed();
	}
	// endregion

	// region View Cache
	// ===============================================================
	private HashMap viewCache;
	
	/**
	 * Called from onDestroyView, so views from the old tree are not returned for the next one.
	 */
	public void clearViewCache() {
		if (viewCache != null)
			viewCache.clear();
	}
	
	/**
	 * Before the view exists it returns null without caching anything. A lookup that finds nothing
	 * stores null, which counts as a miss on the next call.
	 */
	public View findView(int id)
	{
		if (this.viewCache == null) this.viewCache = new HashMap();

		View v = (View) this.viewCache.get(id);
		
		if (v == null)
		{
			View parent = getView();
			if (parent == null) return null;
			
			v = parent.findViewById(id);
			this.viewCache.put(id, v);
		}
		
		return v;
	}
	// endregion

	// region Error Reporting
	// ===============================================================
	private final ErrorSnackbar snackbar = new ErrorSnackbar();
	
	/**
	 * One instance per fragment, dismissed in onDestroyView.
	 */
	protected final ErrorSnackbar getSnackbar() {
		return snackbar;
	}
	// endregion
}

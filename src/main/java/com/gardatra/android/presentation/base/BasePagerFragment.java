/*
 * Base for fragments that show tabbed pages in a ViewPager, with a TabLayout placed inside the
 * LaunchActivity's collapsing toolbar. onCreate builds the subclass's TabPagerAdapter.
 * onViewCreated attaches it, turns on the activity's toolbar bottom margin, then builds and styles
 * a tab strip, links it to the pager and adds it to the toolbar. onDestroyView undoes this by
 * turning the margin off and removing that strip, so strips do not pile up when the view is
 * recreated. reloadData asks each page that is Refreshable to refresh.
 */
package com.gardatra.android.presentation.base;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.page.TabPagerAdapter;
import com.gardatra.android.presentation.launch.LaunchActivity;

import java.util.HashMap;

public abstract class BasePagerFragment extends BaseFragment implements Reloadable
{
	/**
	 * Created in onCreate and kept across view recreation.
	 */
	protected TabPagerAdapter adapter;
	/**
	 * The strip currently added to the toolbar, or null; onDestroyView uses it to remove exactly
	 * that view.
	 */
	private TabLayout tabLayout;

	// region View Lifecycle
	// ===============================================================

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pager;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// A new strip is built each time, since the old one was removed in onDestroyView.
		tabLayout = createTabLayout();
		
		ViewPager viewPager = (ViewPager) findView(R.id.viewPager);
		// The layout must contain R.id.viewPager, otherwise this line throws.
		viewPager.setAdapter(adapter);

		LaunchActivity activity = getLaunchActivity();
		if (activity != null)
			activity.setToolbarBottomMargin(true);
		
		// createTabLayout may be overridden to return null, giving a pager with no tabs.
		if (tabLayout != null)
			setupTabLayout(tabLayout);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		LaunchActivity activity = getLaunchActivity();
		if (activity != null)
			activity.setToolbarBottomMargin(false);
		
		ViewGroup tabContainer = getTabContainer();
		if (tabContainer != null)
		{
			// With no strip there is nothing to remove, but the cache is still cleared before
			// returning.
			if (tabLayout == null)
			{
				clearViewCache();
				return;
			}

			// The toolbar belongs to the activity and outlives this view, so the strip left in it
			// would still show on the next screen.
			tabContainer.removeView(tabLayout);
		}

		tabLayout = null;
		clearViewCache();
	}
	// endregion
	
	// region List Support
	// ===============================================================
	public abstract TabPagerAdapter createAdapter();
	
	@Override
	public void reloadData()
	{
		// The count is read once; getFragment results that are not Refreshable, including null,
		// fail the instanceof check and are skipped.
		for (int i = 0, count = adapter.getCount(); i < count; i++)
		{
			Object fragment = adapter.getFragment(i);
			if (!(fragment instanceof Refreshable)) fragment = null;
			
			Refreshable refreshable = (Refreshable) fragment;
			if (refreshable != null)
				refreshable.refresh();
		}
	}
	
	@SuppressWarnings("ConstantConditions")
	public TabLayout createTabLayout()
	{
		// getContext is used unchecked, so this must run while attached, as it does in
		// onViewCreated.
		TabLayout tabLayout = new TabLayout(getContext());
		
		int white = ContextCompat.getColor(tabLayout.getContext(), android.R.color.white);
		// Unselected tabs use white_70pct and the selected tab uses white, the same as the
		// indicator.
		tabLayout.setTabTextColors(ContextCompat.getColor(tabLayout.getContext(), R.color.white_70pct),
			white);
		
		tabLayout.setSelectedTabIndicatorColor(white);
		// The params are of the collapsing toolbar's type because the strip is added to that
		// container.
		tabLayout.setLayoutParams(createTabLayoutParams());
		return tabLayout;
	}
	
	public void setupTabLayout(TabLayout tabLayout)
	{
		// Linking the strip to the pager makes the tabs and their selection follow the adapter's
		// pages.
		tabLayout.setupWithViewPager((ViewPager) findView(R.id.viewPager));
		
		ViewGroup tabContainer = getTabContainer();
		if (tabContainer != null)
			tabContainer.addView(tabLayout);
	}
	
	protected ViewGroup.MarginLayoutParams createTabLayoutParams()
	{
		// Full width and wrapped height, pinned to the bottom of the collapsing toolbar.
		return new CollapsingToolbarLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT,
			Gravity.BOTTOM);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Built after super.onCreate, so injection is done first.
		adapter = createAdapter();
	}
	// endregion
	
	// region View Cache
	// ===============================================================
	private HashMap viewCache;
	
	/**
	 * Clears this class's own map, which BaseFragment's onDestroyView also reaches through this
	 * override.
	 */
	@Override
	public void clearViewCache() {
		if (viewCache != null)
			viewCache.clear();
	}
	
	@Override
	public View findView(int id)
	{
		// Same caching as BaseFragment.findView, against this class's map.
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
	
	// region Extra Getter
	// ===============================================================
	
	protected final TabLayout getTabLayout() {
		return tabLayout;
	}

	protected ViewGroup getTabContainer()
	{
		LaunchActivity launchActivity = getLaunchActivity();
		// Null when the host is not a LaunchActivity or has no collapsingToolbarLayout; then tabs
		// are neither added nor removed.
		return (ViewGroup)((launchActivity != null) ?
			launchActivity.findCachedView(R.id.collapsingToolbarLayout) : null);
	}
	// endregion
}

/*
 * Base for fragments that show a single RecyclerView from the shared list layout. The subclass
 * builds the adapter in onCreate, and it is attached with a linear layout manager by default once
 * the view exists. The adapter outlives the view, so reloadData and notifyItemChanged work
 * whenever it exists, and reloadData also replays the list's layout animation when the view is
 * present. Item clicks arrive in onItemClick, which does nothing unless overridden.
 */
package com.gardatra.android.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.util.HashMap;

public abstract class BaseListFragment<A extends RecyclerView.Adapter<?>> extends BaseFragment implements ClickableViewHolder.OnItemClickListener, PagedView
{
	/**
	 * Created in onCreate and null before that, so reloadData or notifyItemChanged must not be
	 * called earlier.
	 */
	protected A adapter;
	
	// region View Lifecycle
	// ===============================================================
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_list;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		// List setup is skipped when the fragment has no context.
		Context context = getContext();
		if (context != null)
		{
			RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
			setupRecyclerView(context, recyclerView);
		}
	}
	
	protected void setupRecyclerView(Context context, RecyclerView recyclerView)
	{
		recyclerView.setLayoutManager(createLayoutManager(context));
		// The same adapter is set on each new RecyclerView, so its data survives view recreation.
		recyclerView.setAdapter(adapter);
	}
	// endregion
	
	// region Fragment Lifecycle
	// ===============================================================
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Built after super.onCreate, so injection is already done when the subclass creates it.
		adapter = createAdapter();
	}
	// endregion

	// region List Support
	// ===============================================================

	protected final A getAdapter() {
		return adapter;
	}
	
	protected RecyclerView.LayoutManager createLayoutManager(Context context) {
		return new LinearLayoutManager(context);
	}
	
	@Override
	public void reloadData()
	{
		RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
		// Without a view, only the adapter is notified.
		if (recyclerView != null)
			recyclerView.scheduleLayoutAnimation();
		adapter.notifyDataSetChanged();
	}
	
	protected abstract A createAdapter();

	@Override
	public void notifyItemChanged(int position)
	{
		adapter.notifyItemChanged(position);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		clearViewCache();
	}
	
	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position, int viewId)
	{
	}
	// endregion
	
	// region View Cache
	// ===============================================================
	private HashMap viewCache;
	
	/**
	 * Clears this class's own map, which shadows BaseFragment's; BaseFragment.onDestroyView
	 * reaches it through this override.
	 */
	@Override
	public void clearViewCache() {
		if (viewCache != null)
			viewCache.clear();
	}
	
	@Override
	public View findView(int id)
	{
		// Same caching as BaseFragment.findView, but against this class's map: null before the
		// view exists, and a stored null counts as a miss.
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
}

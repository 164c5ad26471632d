/*
 * Bottom sheet that shows a RecyclerView from the fragment_list layout, backed by an adapter that
 * subclasses build in createAdapter. onCreate builds the adapter only after the base class has
 * opened the scope and injected, so createAdapter can use injected fields. onViewCreated finds the
 * recycler view and attaches a layout manager and the adapter. notifyItemChanged and reloadData
 * forward to that same adapter. Item clicks are received but ignored unless a subclass overrides
 * onItemClick.
 */
package com.gardatra.android.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.R;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.util.HashMap;

public abstract class BaseSheetListFragment<A extends android.support.v7.widget.RecyclerView.Adapter<?>> extends BaseSheetFragment implements ClickableViewHolder.OnItemClickListener, PagedView {
    /**
     * Separate from the base cache; both are cleared in onDestroyView().
     */
    private HashMap viewCache;
    /**
     * Null until onCreate. Each accessor below throws Kotlin's uninitialized-property exception
     * while it is still null.
     */
    protected A adapter;
    private final int layoutRes = R.layout.fragment_list;

    protected abstract A createAdapter();

    @Override
    public void notifyItemChanged(int position) {
        A adapter = this.adapter;
        // Touching the adapter before onCreate() has created it fails with an uninitialized-property
        // error.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Sets the layout manager first, then the adapter. It relies on onCreate having created the
     * adapter, which happens before onViewCreated in the fragment lifecycle.
     */
    protected void setupRecyclerView(Context context, RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(createLayoutManager(context));
        A adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position, int viewId) {
        // Empty by default, so clicks do nothing until overridden.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void reloadData() {
        A adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Rebinds every visible row, unlike notifyItemChanged, which touches one position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the scope is open and injection has finished.
        this.adapter = createAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getContext() is null once the fragment is detached. In that case the list is left
        // without a layout manager or adapter.
        Context context = getContext();
        if (context != null) {
            // This call resolves to this class's own findCachedView override and its cache.
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            setupRecyclerView(context, recyclerView);
        }
    }

    /**
     * Called by setupRecyclerView each time the view is created. Overriding it swaps the vertical
     * linear layout for another manager.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new LinearLayoutManager(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}

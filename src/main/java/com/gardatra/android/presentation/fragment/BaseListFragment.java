package com.gardatra.android.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import c.e.b.i;

import com.gardatra.android.GeneratedIds.ViewIds;
import com.gardatra.android.R;
import com.gardatra.android.presentation.base.PagedView;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.util.HashMap;

/**
 * List screen with a single RecyclerView; the adapter is created in the create step and attached
 * once the view exists.
 */
public abstract class BaseListFragment<A extends android.support.v7.widget.RecyclerView.Adapter<?>> extends BaseFragment implements ClickableViewHolder.OnItemClickListener, PagedView {
    /**
     * Separate from the base cache; both are cleared in k().
     */
    private HashMap _$_findViewCache;
    protected A adapter;
    private final int layoutRes = R.layout.fragment_list;

    protected abstract A createAdapter();

    @Override
    public void refreshItem(int position) {
        A adapter = this.adapter;
        // Touching the adapter before b() has created it fails with an uninitialized-property
        // error.
        if (adapter == null) {
            i.b("adapter");
        }
        adapter.notifyItemChanged(position);
    }

    protected void setupRecyclerView(Context context, RecyclerView recyclerView) {
        i.b(context, "context");
        i.b(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(createLayoutManager(context));
        A adapter = this.adapter;
        if (adapter == null) {
            i.b("adapter");
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position, int id) {
        i.b(holder, "holder");
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void refreshItems() {
        A adapter = this.adapter;
        if (adapter == null) {
            i.b("adapter");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Created after super so the injected dependencies are available to createAdapter.
        this.adapter = createAdapter();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        i.b(view, "view");
        super.a(view, savedInstanceState);
        Context context = o();
        // With no context the RecyclerView is left unconfigured.
        if (context != null) {
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
            i.a(recyclerView, "recyclerView");
            setupRecyclerView(context, recyclerView);
        }
    }

    /**
     * Override to use a grid or another layout; vertical linear by default.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        i.b(context, "context");
        return new LinearLayoutManager(context);
    }

    @Override
    public void k() {
        super.k();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View z = z();
            if (z == null) {
                return null;
            }
            view = z.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}

/*
 * Paging-backed counterpart of DelegatingAdapter. Items come from the PagedList submitted to the
 * PagedListAdapter, which diffs successive lists off the main thread with IdentifierDiffCallback,
 * while holder creation and binding go to an AdapterDelegatesManager.
 */
package com.gardatra.android.presentation.base.adapter;

import android.arch.paging.PagedListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.ItemProvider;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegate;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegatesManager;

import java.util.Arrays;

public class DelegatingListAdapter<T extends WithIdentifier> extends PagedListAdapter<T, RecyclerView.ViewHolder> implements ItemProvider  {

    private final AdapterDelegatesManager<T> delegateManager;

    public T getPagedItem(int position) {
        // Calls the superclass getItem directly, because the overridden getItem below routes
        // through here and would recurse if called instead.
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // With placeholders enabled, a PagedList returns null for positions not yet loaded, and
        // that null reaches the delegate manager unchanged.
        this.delegateManager.onBindViewHolder(holder, position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return this.delegateManager.createViewHolder(parent, viewType);
    }

    public DelegatingListAdapter(AdapterDelegate<? super T>... delegates) {
        super(new IdentifierDiffCallback<T>());
        Intrinsics.checkParameterIsNotNull(delegates, "delegates");
        this.delegateManager = new AdapterDelegatesManager<T>(Arrays.copyOf(delegates, delegates.length));
    }

    @Override
    public T getItem(int position) {
        return this.getPagedItem(position);
    }
}

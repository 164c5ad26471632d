/*
 * RecyclerView adapter over an IndexedCollection that hands view type lookup, holder creation and
 * binding to an AdapterDelegatesManager built from the given delegates. The collection's size and
 * get are read afresh on every call, so after changing the collection the caller must still issue
 * the adapter's notify calls. getItem exposes the same items through ItemProvider.
 */
package com.gardatra.android.presentation.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.base.ItemProvider;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegate;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegatesManager;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

import java.util.Arrays;

public class DelegatingAdapter<T extends WithIdentifier, P extends IndexedCollection<? extends T>> 
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemProvider {

    private final P provider;

    private final AdapterDelegatesManager<T> delegateManager;

    protected AdapterDelegatesManager<T> getDelegateManager() {
        return this.delegateManager;
    }

    public T getProviderItem(int position) {
        return provider.get(position);
    }

    public int getItemCount() {
        return this.provider.size();
    }

    public int getItemViewType(int position) {
        T item = this.provider.get(position);
        // A null item skips the delegate lookup and gets view type 0; otherwise the manager picks
        // the type from the position and the item.
        return item != null 
                ? this.getDelegateManager().findDelegateIndex(position, item, 0) : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The item is read from the provider again at bind time, so a changed collection binds its
        // current element at that position.
        this.getDelegateManager().onBindViewHolder(holder, position, this.provider.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return this.getDelegateManager().createViewHolder(parent, viewType);
    }

    public DelegatingAdapter(P provider, AdapterDelegate<? super T>... delegates) {
        super();
        Intrinsics.checkParameterIsNotNull(provider, "provider");
        Intrinsics.checkParameterIsNotNull(delegates, "delegates");
        this.provider = provider;
        // The manager gets its own copy of the delegates array, so later writes to the caller's
        // array do not reach it.
        this.delegateManager = new AdapterDelegatesManager<T>(Arrays.copyOf(delegates, delegates.length));
    }

    @Override
    public Object getItem(int position) {
        return this.getProviderItem(position);
    }
}

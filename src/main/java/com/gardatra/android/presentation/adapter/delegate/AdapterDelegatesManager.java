/*
 * Dispatches RecyclerView work across an ordered array of delegates, and each delegate's array
 * index serves as its view type. findDelegateIndex picks the first delegate that accepts an item.
 * createViewHolder and onBindViewHolder then look up the delegate at that index, so the order
 * passed to the constructor fixes the view type numbers.
 */
package com.gardatra.android.presentation.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.WithIdentifier;

public class AdapterDelegatesManager<T extends WithIdentifier> {
    private final AdapterDelegate<T>[] delegates;

    public AdapterDelegatesManager(AdapterDelegate<? super T>... delegates) {
        Intrinsics.checkParameterIsNotNull(delegates, "delegates");
        // The unchecked cast widens delegates of a supertype of T. The array is stored as passed.
        this.delegates = (AdapterDelegate<T>[]) (AdapterDelegate[]) delegates;
    }

    /**
     * Returns -1 when no delegate accepts. For example, with delegates [A, B] where only B
     * accepts, the result is 1.
     */
    public final int findDelegateIndex(int position, T item, int viewType) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        for (int index = 0; index < delegates.length; index++) {
            if (delegates[index].isForViewType(position, item, viewType)) {
                return index;
            }
        }
        return -1;
    }

    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Any index outside 0..lastIndex throws. With an empty array, getLastIndex is -1, so every
        // view type throws.
        if (viewType < 0 || viewType > ArraysKt.getLastIndex(delegates)) {
            throw new IllegalArgumentException("No AdapterDelegates registered for view type: " + viewType + ".");
        }
        return delegates[viewType].onCreateViewHolder(parent);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // getOrNull gives null for an out-of-range view type, so binding is skipped quietly
        // instead of throwing as createViewHolder does.
        AdapterDelegate delegate = ArraysKt.getOrNull(this.delegates, holder.getItemViewType());
        if (delegate != null) {
            delegate.onBindViewHolder(position, holder, item);
        }
    }
}

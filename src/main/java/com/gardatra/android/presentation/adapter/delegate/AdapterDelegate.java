/*
 * Contract for one kind of RecyclerView row: it decides whether it handles an item, creates its
 * view holder, and binds an item into it.
 */
package com.gardatra.android.presentation.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardatra.android.data.model.WithIdentifier;

public interface AdapterDelegate<T extends WithIdentifier> {
    boolean isForViewType(int position, T item, int viewType);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(int position, RecyclerView.ViewHolder holder, T item);
}

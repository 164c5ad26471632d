/*
 * DiffUtil item callback for DelegatingListAdapter, so paged rows keep their identity across lists
 * by id and are rebound only when equals reports a change.
 */
package com.gardatra.android.presentation.base.adapter;

import android.support.v7.util.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.WithIdentifier;

/**
 * Items count as the same when their ids match, and their contents are compared with Intrinsics.areEqual.
 */
public final class IdentifierDiffCallback<T extends WithIdentifier> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Relies on T's equals; without an override that is reference identity, so any new
        // instance counts as changed.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}

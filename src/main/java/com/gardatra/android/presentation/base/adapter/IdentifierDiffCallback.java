package com.gardatra.android.presentation.base.adapter;

import c.e.b.i;

import com.gardatra.android.data.model.WithIdentifier;

/**
 * Items count as the same when their ids match, and their contents are compared with i.a.
 */
public final class IdentifierDiffCallback<T extends WithIdentifier> extends android.support.v7.g.c_2.c_3<T> {

    @Override
    public boolean a(T oldItem, T newItem) {
        i.b((Object)oldItem, "oldItem");
        i.b((Object)newItem, "newItem");
        // Ids are compared with ==. If getId returns a boxed type, this compares references rather
        // than values.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean b(T oldItem, T newItem) {
        i.b((Object)oldItem, "oldItem");
        i.b((Object)newItem, "newItem");
        return i.a(oldItem, newItem);
    }
}

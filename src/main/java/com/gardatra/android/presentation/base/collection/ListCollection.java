/*
 * Wraps a mutable List as an IndexedCollection. get returns null for out-of-range indexes, and
 * add, addAll and clear are forwarded straight to the list.
 */
package com.gardatra.android.presentation.base.collection;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public class ListCollection<T> implements IndexedCollection<T> {
    private final List<T> list;

    public ListCollection() {
        // The no-argument form starts with an empty ArrayList. The other form stores the given
        // list as is, so outside changes to it show through size and get.
        this(new ArrayList<T>());
    }

    public ListCollection(List<T> list) {
        this.list = list;
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public T get(int index) {
        return CollectionsKt.getOrNull(this.list, index);
    }

    public final boolean add(T item) {
        return this.list.add(item);
    }

    public final boolean addAll(T[] elements) {
        return CollectionsKt.addAll(this.list, elements);
    }

    public final void clear() {
        this.list.clear();
    }

    public boolean isEmpty() {
        // Uses the shared helper, so this is true only when the list's size is 0.
        return IndexedCollection.DefaultImpls.isEmpty(this);
    }
}

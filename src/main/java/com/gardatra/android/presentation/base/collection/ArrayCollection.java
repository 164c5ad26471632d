/*
 * Exposes an array as an IndexedCollection. get returns null for any index outside the array's
 * bounds, and setItems swaps the backing array, so later size and get calls read the new one.
 */
package com.gardatra.android.presentation.base.collection;

public class ArrayCollection<T> implements IndexedCollection<T> {
    private T[] items;

    public ArrayCollection(T[] array) {
        this.items = array;
    }

    private final T[] getItems() {
        return this.items;
    }

    @Override
    public int size() {
        return getItems().length;
    }

    @Override
    public T get(int index) {
        return kotlin.collections.ArraysKt.getOrNull(getItems(), index);
    }

    public final void setItems(T[] newItems) {
        this.items = newItems;
    }
}

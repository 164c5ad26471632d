/*
 * Read-only contract for access by position and size, with a shared static isEmpty helper that is
 * true only when size() is 0.
 */
package com.gardatra.android.presentation.base.collection;

public interface IndexedCollection<T> {
    T get(int index);

    int size();

    public final class DefaultImpls {
        public static <T> boolean isEmpty(IndexedCollection<? extends T> indexedCollection) {
            return indexedCollection.size() == 0;
        }
    }
}

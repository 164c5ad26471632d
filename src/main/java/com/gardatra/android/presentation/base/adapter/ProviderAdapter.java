/*
 * Fixes DelegatingAdapter's collection type to a plain IndexedCollection, so callers name only the
 * item type.
 */
package com.gardatra.android.presentation.base.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegate;
import com.gardatra.android.presentation.base.collection.IndexedCollection;

import java.util.Arrays;

public class ProviderAdapter<T extends WithIdentifier> 
        extends DelegatingAdapter<T, IndexedCollection<? extends T>> {

    public ProviderAdapter(IndexedCollection<? extends T> provider, AdapterDelegate<? super T> ... delegates) {
        // The delegates are copied here and once more in DelegatingAdapter, so the manager never
        // shares the caller's array.
        super(provider, Arrays.copyOf(delegates, delegates.length));
        Intrinsics.checkParameterIsNotNull(provider, "provider");
        Intrinsics.checkParameterIsNotNull(delegates, "delegates");
    }

}

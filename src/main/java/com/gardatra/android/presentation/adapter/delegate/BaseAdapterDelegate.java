/*
 * Base delegate that narrows the holder to a ClickableViewHolder subtype and splits binding into
 * two cases: bindHolder for a real item and bindPlaceholder for a null item, which is empty by
 * default. It keeps the listener only through a weak reference. It accepts every item by default,
 * so with several delegates registered, one placed first would claim every row unless it overrides
 * isForViewType.
 */
package com.gardatra.android.presentation.adapter.delegate;

import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.model.WithIdentifier;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;

import java.lang.ref.WeakReference;

public abstract class BaseAdapterDelegate<ITEM extends WithIdentifier, LISTENER, HOLDER extends ClickableViewHolder<LISTENER>> implements AdapterDelegate<ITEM> {
    private final WeakReference<LISTENER> listenerRef;

    @Override
    public boolean isForViewType(int position, ITEM item, int viewType) {
        return true;
    }

    public void bindPlaceholder(int position, HOLDER holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    public abstract void bindHolder(int position, HOLDER holder, ITEM item);

    public BaseAdapterDelegate(LISTENER listener) {
        // A null listener leaves listenerRef itself null, not an empty reference, so
        // getListenerRef() callers must handle null.
        this.listenerRef = listener != null ? GeneralExtensionsKt.weakReference(listener) : null;
    }

    @Override
    public final void onBindViewHolder(int position, RecyclerView.ViewHolder holder, ITEM item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Holders that are not ClickableViewHolder end up null and are skipped. Beyond that check,
        // the cast to HOLDER is unchecked.
        if (!(holder instanceof ClickableViewHolder)) {
            holder = null;
        }
        HOLDER clickableHolder = (HOLDER) holder;
        if (clickableHolder != null) {
            if (item != null) {
                bindHolder(position, clickableHolder, item);
            } else {
                bindPlaceholder(position, clickableHolder);
            }
        }
    }

    protected final WeakReference<LISTENER> getListenerRef() {
        return this.listenerRef;
    }
}

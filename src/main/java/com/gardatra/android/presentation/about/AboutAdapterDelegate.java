/*
 * Adapter delegate for about-screen rows: it creates holders that report clicks to the listener
 * given at construction, and binds each row's label.
 */
package com.gardatra.android.presentation.about;

import android.view.ViewGroup;

import com.gardatra.android.presentation.base.adapter.ClickableViewHolder.OnItemClickListener;
import com.gardatra.android.presentation.adapter.delegate.BaseAdapterDelegate;

public final class AboutAdapterDelegate extends BaseAdapterDelegate<AboutItem, OnItemClickListener, AboutViewHolder> {
    public AboutAdapterDelegate(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AboutViewHolder(parent, getListenerRef());
    }

    @Override
    public void bindHolder(int position, AboutViewHolder holder, AboutItem item) {
        // The item id is a string resource id, so the int overload of setText loads it as a
        // resource.
        holder.getTextView().setText(item.getId());
    }
}

/*
 * Base RecyclerView holder that inflates its own row layout. When asked, it sends row clicks to a
 * listener held only through a weak reference, so the holder does not keep that listener alive.
 */
package com.gardatra.android.presentation.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public abstract class ClickableViewHolder<L> extends RecyclerView.ViewHolder {

    public final Context getContext(){
        return this.itemView.getContext();
    }

    protected final WeakReference<L> getListenerRef() {
        return this.listenerRef;
    }

    public ClickableViewHolder(ViewGroup parent, WeakReference<L> listenerRef, int layoutId, boolean clickable) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params come from it.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        this.listenerRef = listenerRef;
        if (clickable) {
            WeakReference<L> reference = this.listenerRef;
            // The click handler is installed only if the listener is already an
            // OnItemClickListener at construction, so a listener that arrives later gets no
            // clicks.
            if ((reference != null ? reference.get() : null) instanceof OnItemClickListener) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The reference is read again on each click because the listener may have
                        // been collected, in which case the click is dropped.
                        L listener = ClickableViewHolder.this.getListenerRef().get();
                        OnItemClickListener onItemClickListener = (OnItemClickListener) (!(listener instanceof OnItemClickListener) ? null : listener);
                        if (onItemClickListener != null) {
                            // getAdapterPosition can return RecyclerView.NO_POSITION while the
                            // holder is pending layout.
                            int position = ClickableViewHolder.this.getAdapterPosition();
                            onItemClickListener.onItemClick(ClickableViewHolder.this, position, ClickableViewHolder.this.itemView.getId());
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position, int viewId);
    }

    private final WeakReference<L> listenerRef;
}

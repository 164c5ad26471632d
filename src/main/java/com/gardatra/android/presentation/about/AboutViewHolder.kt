/*
 * Holds one about-list row inflated from view_item_about, passing the optional weak listener
 * reference and a true flag to ClickableViewHolder.
 */
package com.gardatra.android.presentation.about

import android.view.ViewGroup
import android.widget.TextView
import com.gardatra.android.R
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder
import java.lang.ref.WeakReference

class AboutViewHolder(parent: ViewGroup, listenerRef: WeakReference<ClickableViewHolder.OnItemClickListener>?) :
    ClickableViewHolder<ClickableViewHolder.OnItemClickListener>(
        parent,
        listenerRef,
        R.layout.view_item_about,
        true
    ) {
    /**
     * The layout's root view is itself the TextView, and the cast throws if it is not.
     */
    val textView = itemView as TextView
}

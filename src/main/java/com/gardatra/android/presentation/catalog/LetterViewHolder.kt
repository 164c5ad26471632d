/*
 * Wraps one letter header row inflated from view_item_letter, with no click listener.
 */
package com.gardatra.android.presentation.catalog

import android.view.ViewGroup
import android.widget.TextView
import com.gardatra.android.R
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder

class LetterViewHolder(
    parent: ViewGroup
) : ClickableViewHolder<ClickableViewHolder.OnItemClickListener?>(parent, null, R.layout.view_item_letter, false) {

    /**
     * The cast fails unless the layout root is a TextView.
     */
    val itemText: TextView = itemView as TextView
}

/*
 * Supplies letter headers for a sticky-header list of WithAuxiliaryFields items. getHeaderId
 * groups items by the upper-cased first character of the localizer's first line.
 * onCreateViewHolder builds a LetterViewHolder, and onBindViewHolder writes that letter into it.
 * Header ids come from positionCache, so they depend on which positions have already been asked
 * for.
 */
package com.gardatra.android.presentation.catalog

import android.support.v4.util.ArrayMap
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.gardatra.android.common.Localizer
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.presentation.widget.StickyHeaderDecoration

class LetterAdapter(
    private val localizer: Localizer
) : StickyHeaderDecoration.StickyHeaderAdapter<WithAuxiliaryFields?> {

    /**
     * Maps each letter to the first position it was seen at; a null key stands for an empty first
     * line.
     */
    private val positionCache = ArrayMap<Char?, Long>(33)

    // Items sharing an upper-cased initial letter get the position where that letter was first seen as header id.
    override fun getHeaderId(value: WithAuxiliaryFields?, position: Int): Long {
        value?.let {
            localizer.firstLine(it)?.let { line ->
                val letter = line.firstOrNull()?.toUpperCase()
                // Position 0 always resets its letter to id 0. For example, "apple" at 0 and
                // "avocado" at 1 both get 0, while "banana" at 2 and "berry" at 3 both get 2.
                return if (position == 0) {
                    positionCache[letter] = 0L
                    0L
                } else {
                    if (letter !in positionCache) {
                        positionCache[letter] = position.toLong()
                    }
                    positionCache[letter] ?: -1L
                }
            }
        }
        // Reached when the value or its first line is null.
        return -1L
    }

    override fun onBindViewHolder(position: Int, holder: RecyclerView.ViewHolder, value: WithAuxiliaryFields?) {
        if (holder is LetterViewHolder && value != null) {
            localizer.firstLine(value)?.let {
                // An empty first line has no letter to show.
                holder.itemText.text = it.toUpperCase().firstOrNull()?.toString()
            }
        }
    }

    /**
     * Every position is a sticky header; count and value are ignored.
     */
    override fun isStickyHeader(position: Int, value: WithAuxiliaryFields?, count: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup) = LetterViewHolder(parent)
}

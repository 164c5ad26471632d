package com.gardatra.android.presentation.base;

public interface PagedView extends ActiveView {

    void reloadData();

    /**
     * Redraws the row at the given adapter position.
     */
    void notifyItemChanged(int position);

}

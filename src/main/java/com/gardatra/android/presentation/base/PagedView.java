package com.gardatra.android.presentation.base;

public interface PagedView extends ActiveView {

    void refreshList();

    /**
     * Sets up the RecyclerView with the given id.
     */
    void setupRecycler(int recyclerViewId);

}

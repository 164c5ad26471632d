package com.gardatra.android.presentation.list;

import android.os.Bundle;

import com.gardatra.android.presentation.base.page.TitleConfig;

/**
 * Defers building the fragment and carries the flag that goes into its arguments.
 */
public final class ListFragmentCreator implements TitleConfig.ViewCreator {

    final boolean filterFlag;

    ListFragmentCreator(boolean filterFlag) {
        this.filterFlag = filterFlag;
    }

    @Override
    public android.support.v4.app.j create() {
        return createFragment();
    }

    public ListFragment createFragment() {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle(1);
        // Uses the same "ipf.EXTRA" key that getFilterFlag reads.
        args.putBoolean("ipf.EXTRA", filterFlag);
        fragment.g(args);
        return fragment;
    }
}

/*
 * Builds new ListFragment instances, each carrying the creator's movies flag in its arguments.
 */
package com.gardatra.android.presentation.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.gardatra.android.presentation.base.page.TitleConfig;

public final class ListFragmentCreator implements TitleConfig.ViewCreator {

    final boolean isMovies;

    ListFragmentCreator(boolean isMovies) {
        this.isMovies = isMovies;
    }

    /**
     * Gives the same new fragment as createFragment, typed as a plain support Fragment.
     */
    public Fragment create() {
        return createFragment();
    }

    @Override
    public ListFragment createFragment() {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle(1);
        // Uses the same "ipf.EXTRA" key that isMovies reads.
        args.putBoolean("ipf.EXTRA", isMovies);
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Shows a spaced list of poster cards for movies or shows, chosen by the boolean argument that
 * ListFragmentCreator writes and isMovies reads. The injected presenter supplies the items and
 * receives clicks by position. onViewCreated asks it to refresh, and refresh() lets other code
 * start the same reload. Each row is drawn by a PosterAdapter inside a ProviderAdapter, which the
 * base class gets through createAdapter.
 */
package com.gardatra.android.presentation.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.di.module.ListFragmentModule;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.BaseListFragment;
import com.gardatra.android.presentation.base.adapter.ProviderAdapter;
import com.gardatra.android.presentation.base.collection.IndexedCollection;
import com.gardatra.android.presentation.base.page.TitleConfig;
import com.gardatra.android.presentation.widget.SpacingItemDecoration;

import toothpick.Scope;

import java.util.HashMap;

public final class ListFragment extends BaseListFragment implements ListContract.Contract.View {

    /**
     * Single holder of the creator factory, reached as ListFragment.companion.
     */
    public static final Companion companion = new Companion();
    /**
     * DetailFragmentInjector's counterpart ListFragmentInjector assigns this after construction,
     * so any method that uses it needs injection to have run first.
     */
    public ListContract.Contract.Presenter presenter;
    private HashMap viewCache;

    // Looks up views by id once and keeps them for later calls.
    @Override
    public View findView(int id) {
        // Lazily created view lookup cache, emptied in onDestroyView() when the view goes away.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no view root, null is returned and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            // A missing id is cached as null, which reads back as a miss, so the next call
            // searches again.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first and the cache is emptied afterwards, so views from the old
        // root are not handed out once a new view is built.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected void setupRecyclerView(Context context, RecyclerView recyclerView) {
        super.setupRecyclerView(context, recyclerView);
        // The same spacing dimension sets the gap between rows and, in buildAdapter, the blur
        // radius of each background and the elevation of each cover.
        int verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(verticalSpacing));
    }

    // This list does no extra swipe-to-refresh setup.
    @Override
    protected void configureSwipeRefresh(SwipeRefreshLayout layout) {
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position, int id) {
        // The holder and the view id are ignored, so a tap on any part of a row selects the item
        // at that position.
        presenter.onItemClicked(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.refresh();
    }

    @Override
    protected void bindScope(Scope scope) {
        scope.installModules(new ListFragmentModule(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public final TitleConfig.ViewCreator newInstance(boolean isMovies) {
            // Returns a creator, not a fragment; each createFragment call on it builds a new
            // ListFragment that carries the flag.
            return new ListFragmentCreator(isMovies);
        }
    }

    protected ProviderAdapter<WithAuxiliaryFields> buildAdapter() {
        // The presenter's item collection is shown through one PosterAdapter delegate, which gets
        // this fragment as click listener.
        IndexedCollection<WithAuxiliaryFields> items = presenter.getItems();
        Context context = requireContext();
        Localizer localizer = getLocalizer();
        int spacing = getResources().getDimensionPixelOffset(R.dimen.spacing);
        return new ProviderAdapter<>(items, new PosterAdapter(context, this, localizer, spacing));
    }

    public final boolean isMovies() {
        // Returns false when the argument is absent.
        return GeneralExtensionsKt.requireArguments(this).getBoolean("ipf.EXTRA", false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return buildAdapter();
    }
}

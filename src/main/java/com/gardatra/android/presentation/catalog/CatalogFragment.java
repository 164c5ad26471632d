/*
 * Shows a movie or TV-show catalog as a fast-scroll paged list. The factory stores the movies flag
 * in the arguments, and that flag picks the title. bindScope installs the module that supplies the
 * presenter. When the view is created the presenter is asked to refresh, and the paged lists it
 * pushes through setPagedList go to CatalogAdapter, which sends section names and item clicks back
 * to the presenter. findView caches view lookups until onDestroyView clears them.
 */
package com.gardatra.android.presentation.catalog;

import android.arch.paging.PagedList;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.di.module.CatalogFragmentModule;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.BaseListFragment;
import com.gardatra.android.presentation.base.adapter.ClickableViewHolder;
import com.gardatra.android.presentation.base.adapter.DelegatingListAdapter;
import com.gardatra.android.presentation.widget.SpacingItemDecoration;
import com.gardatra.android.presentation.widget.StickyHeaderDecoration;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.HashMap;

import toothpick.Scope;

public final class CatalogFragment extends BaseListFragment implements CatalogContract.CatalogView {
    /**
     * Builds fragments with the movies flag already placed in their arguments.
     */
    public static final CatalogFragmentFactory FACTORY = new CatalogFragmentFactory();
    /**
     * Id-to-View cache for findView. It is created on first use and emptied in onDestroyView, so
     * views from a destroyed layout are never returned.
     */
    private HashMap viewCache;
    /**
     * CatalogFragmentInjector sets this from the scope. It must be set before onViewCreated, which
     * calls refresh on it.
     */
    public CatalogContract.CatalogPresenter presenter;
    private final int menuRes = R.menu.search;
    private final int layoutRes = R.layout.fragment_list_fast;

    public static final class CatalogFragmentFactory {
        private CatalogFragmentFactory() {
        }

        public final CatalogFragment newInstance(boolean isMovies) {
            CatalogFragment catalogFragment = new CatalogFragment();
            // The capacity of 1 matches the single flag stored. The "cf.EXTRA" key must match the
            // one read in isMovies.
            Bundle bundle = new Bundle(1);
            bundle.putBoolean("cf.EXTRA", isMovies);
            catalogFragment.setArguments(bundle);
            return catalogFragment;
        }
    }

    @Override
    protected void bindScope(Scope scope) {
        scope.installModules(new CatalogFragmentModule(this));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    protected int getMenuRes() {
        return this.menuRes;
    }

    public final boolean isMovies() {
        // Reads the flag written by newInstance. Arguments without that key give false, which
        // selects the TV-shows title.
        return GeneralExtensionsKt.requireArguments(this).getBoolean("cf.EXTRA", false);
    }

    @Override
    protected int getTitleRes() {
        return isMovies() ? R.string.movies : R.string.tv_shows;
    }

    public final CatalogContract.CatalogPresenter getPresenter() {
        return this.presenter;
    }

    protected DelegatingListAdapter<WithAuxiliaryFields> buildAdapter() {
        return new CatalogAdapter(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return buildAdapter();
    }

    /**
     * The cast relies on getAdapter returning the DelegatingListAdapter that createAdapter built
     * through buildAdapter.
     */
    @Override
    public void setPagedList(PagedList<WithAuxiliaryFields> pagedList) {
        ((DelegatingListAdapter) getAdapter()).submitList(pagedList);
    }

    @Override
    protected void setupRecyclerView(Context context, RecyclerView recyclerView) {
        super.setupRecyclerView(context, recyclerView);
        // Decorations are added in order: spacing first, then sticky letter headers.
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen.spacing_x6, false));
        // The header decoration uses the same localizer that the poster cells use.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(recyclerView, new LetterAdapter(getLocalizer()), true));
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position, int id) {
        // Only the adapter position is forwarded. The holder and the view id are ignored.
        this.presenter.onItemClicked(position);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every view creation triggers a refresh, including when the view is rebuilt later.
        this.presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed layout, so the cache is dropped along with it.
        clearViewCache();
    }

    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that was not found is looked up again on each
        // call.
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        // While there is no root view, nothing is cached and null is returned.
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    /**
     * Wraps a PosterAdapter to bind cells and supplies the labels shown by the fast scroller.
     */
    private final class CatalogAdapter extends DelegatingListAdapter<WithAuxiliaryFields>
            implements FastScrollRecyclerView.SectionedAdapter {
        public CatalogAdapter(ClickableViewHolder.OnItemClickListener listener) {
            super(new PosterAdapter(listener, CatalogFragment.this.getLocalizer()));
        }

        @Override
        public String getSectionName(int position) {
            // The label is the presenter's letter for the item at that position.
            return CatalogFragment.this.getPresenter().getLetter(getItem(position));
        }
    }

}

/*
 * Shows one season's episodes as a clickable list backed by an injected item presenter. The scope
 * gets EpisodeListFragmentModule built with this fragment, and the presenter is then assigned to
 * the public field. Once the view exists, the presenter reloads data into the data source that the
 * ProviderAdapter reads. Clicks and refreshes go to the presenter, and errors go to the snackbar.
 * The season number travels in the fragment arguments under the key that Factory.Creator writes.
 */
package com.gardatra.android.presentation.episodes;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.data.model.Episode;
import com.gardatra.android.di.module.EpisodeListFragmentModule;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.presentation.base.BaseListFragment;
import com.gardatra.android.presentation.base.ErrorSnackbar;
import com.gardatra.android.presentation.base.Refreshable;
import com.gardatra.android.presentation.base.adapter.ProviderAdapter;
import com.gardatra.android.presentation.base.page.TitleConfig;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegate;
import com.gardatra.android.presentation.widget.SpacingItemDecoration;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import toothpick.Scope;

public final class EpisodeListFragment extends BaseListFragment implements Refreshable, SeasonsContract.ItemContract.ItemView {

    /**
     * Assigned by EpisodeListFragmentInjector. onViewCreated, refresh, onItemClick and
     * createAdapter all dereference it, so it must be injected before the view is created.
     */
    public SeasonsContract.ItemContract.ItemPresenter presenter;
    /**
     * Reads the season number from the arguments on first access and keeps it, so later changes to
     * the arguments are not seen.
     */
    private final Lazy seasonNumberDelegate = LazyKt.lazy(new SeasonNumberProvider());
    private HashMap viewCache;
    private boolean refreshing;
    public static final Factory Companion = new Factory();

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position, int id) {
        // Only the adapter position goes to the presenter; the holder and id are ignored.
        presenter.onItemSelected(position);
    }

    @Override
    protected void setupRecyclerView(Context context, RecyclerView recyclerView) {
        super.setupRecyclerView(context, recyclerView);
        // Adds the decoration after the base setup, sized from R.dimen.spacing_x2.
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen.spacing_x2));
    }

    @Override
    public void refresh() {
        presenter.reloadData();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return refreshing;
    }

    @Override
    protected void configureSwipeRefresh(SwipeRefreshLayout layout) {
    }

    @Override
    protected void bindScope(Scope scope) {
        // Passes this fragment itself to the module installed in the scope.
        scope.installModules(new EpisodeListFragmentModule(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.reloadData();
    }

    protected ProviderAdapter<Episode> createAdapter() {
        AdapterDelegate[] delegates = new AdapterDelegate[1];
        // The fragment itself is the row click listener, and the adapter reads items straight from
        // the presenter's data source, so list contents change only through the presenter.
        delegates[0] = new EpisodeAdapter(this, getLocalizer());
        return new ProviderAdapter<>(presenter.getDataSource(), delegates);
    }

    public final int getSeasonNumber() {
        return ((Number) seasonNumberDelegate.getValue()).intValue();
    }

    @Override
    public void showErrorMessage(int messageId) {
        getSnackbar().show(getView(), messageId, null);
    }

    @Override
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing id stores null, so it is looked up again on the next call. With no root view,
        // nothing is cached and null is returned.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view hierarchy is destroyed stops findView from returning views of
        // the old hierarchy.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    final class SeasonNumberProvider extends Lambda implements Function0 {
        SeasonNumberProvider() {
            super(0);
        }

        public final int loadSeasonNumber() {
            // Falls back to 0 when the key is absent.
            return GeneralExtensionsKt.requireArguments(EpisodeListFragment.this).getInt("isf.EXTRA", 0);
        }

        @Override
        public Object invoke() {
            return loadSeasonNumber();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final TitleConfig.ViewCreator newInstance(int seasonNumber) {
            return new Creator(seasonNumber);
        }

        public static final class Creator implements TitleConfig.ViewCreator {
            final int seasonNumber;

            Creator(int seasonNumber) {
                this.seasonNumber = seasonNumber;
            }

            public EpisodeListFragment buildFragment() {
                EpisodeListFragment fragment = new EpisodeListFragment();
                Bundle arguments = new Bundle(1);
                // Must use the same key that SeasonNumberProvider reads.
                arguments.putInt("isf.EXTRA", this.seasonNumber);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public Fragment createFragment() {
                return buildFragment();
            }
        }
    }
}

/*
 * Shows the detail screen of one movie: a collapsing-toolbar header above a list of its songs. The
 * movie id lives in the fragment arguments, which Companion.newInstance writes and getMovieId
 * reads. Header work goes through one TitleHeaderBinder. onViewCreated builds a ShowItemView,
 * hooks it into the launch activity's collapsing toolbar with offsetListener and hands it to the
 * binder, and onDestroyView detaches it with that same listener. User actions (song taps, popup
 * choices, share, snackbar retry) are forwarded to the injected presenter, which onViewCreated
 * asks to refresh once the view exists.
 */
package com.gardatra.android.presentation.details;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gardatra.android.R;
import com.gardatra.android.common.Localizer;
import com.gardatra.android.data.model.Song;
import com.gardatra.android.data.model.WithAuxiliaryFields;
import com.gardatra.android.di.module.DetailFragmentModule;
import com.gardatra.android.di.qualifier.ThirdIntKey;
import com.gardatra.android.ui.extensions.GeneralExtensionsKt;
import com.gardatra.android.ui.extensions.ToolbarExtensionsKt;
import com.gardatra.android.presentation.base.BaseListFragment;
import com.gardatra.android.presentation.base.FieldsBinder;
import com.gardatra.android.presentation.base.TitleHeaderBinder;
import com.gardatra.android.presentation.base.adapter.ProviderAdapter;
import com.gardatra.android.presentation.adapter.delegate.AdapterDelegate;
import com.gardatra.android.presentation.base.collection.IndexedCollection;
import com.gardatra.android.presentation.episode.EpisodePopupMenu;
import com.gardatra.android.presentation.episode.EpisodeSongAdapter;
import com.gardatra.android.presentation.launch.LaunchActivity;
import com.gardatra.android.presentation.widget.ShowItemView;

import toothpick.Scope;

import java.util.HashMap;

public final class DetailFragment extends BaseListFragment implements View.OnClickListener,
        FieldsBinder, MovieDetailContract.View {

    /**
     * Single holder of the newInstance factory, reached as DetailFragment.companion.
     */
    public static final Companion companion = new Companion();
    /**
     * The constructor leaves this unset and DetailFragmentInjector assigns it, so every method
     * that uses it needs injection to have run first.
     */
    public MovieDetailContract.Presenter presenter;
    /**
     * Holds the header view, the title placeholders and the scroll handling; the header methods
     * below only forward to it.
     */
    private final TitleHeaderBinder headerBinder = new TitleHeaderBinder();

    private final int menuRes = R.menu.share;
    /**
     * Kept in a final field so the listener object that onViewCreated registers is the same one
     * that onDestroyView removes.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public final void onOffsetChanged(AppBarLayout layout, int offset) {
            DetailFragment.this.applyScrollOffset(layout, offset);
        }
    };
    private HashMap viewCache;
    /**
     * Popup for a song row's action icon; a chosen item is sent to the presenter as getPosition()
     * plus the item id, and returning true marks the click as consumed.
     */
    private final EpisodePopupMenu menuListener = new EpisodePopupMenu() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            DetailFragment.this.getPresenter().onSongAction(getPosition(), item.getItemId());
            return true;
        }
    };

    public final MovieDetailContract.Presenter getPresenter() {
        return presenter;
    }

    // Looks up views by id once and keeps them for later calls.
    @Override
    public View findView(int id) {
        // The cache is created lazily and is emptied in onDestroyView(), so lookups after the view is torn
        // down find the new root.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is gone, there is no root, so null is returned
            // and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id is stored as null, which reads back as a miss, so later calls search
            // the root again.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected int getMenuRes() {
        return menuRes;
    }

    @Override
    protected void bindScope(Scope scope) {
        scope.installModules(new DetailFragmentModule(this));
    }

    @Override
    protected void configureToolbar(final ActionBar bar) {
        // The base toolbar setup runs inside the callback handed to the binder, so the binder
        // decides when it happens; the lambda returns Unit.INSTANCE because it implements a Kotlin
        // Function1.
        findTitleViews(getLaunchActivity(), bar, it -> {
            super.configureToolbar(bar);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the float the binder computes for this offset; offsetListener discards it.
     */
    public float applyScrollOffset(AppBarLayout layout, int offset) {
        return headerBinder.applyScrollOffset(layout, offset);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position, int id) {
        // Only a tap on the row's imageAction view opens the popup, anchored at that view; a tap
        // anywhere else in the row selects the song at that position.
        if (id != R.id.imageAction) {
            presenter.onSongClicked(position);
        } else {
            View anchor = holder.itemView.findViewById(id);
            menuListener.showMenu(anchor, position);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // The header view is built, registered on the collapsing toolbar with offsetListener and
        // stored in the binder before the presenter is asked to load.
        setShowView(ToolbarExtensionsKt.addToCollapsingToolbar(
                new ShowItemView(context), getLaunchActivity(), offsetListener));
        presenter.refresh();
    }

    @Override
    public CharSequence getTitle() {
        // Title and subtitle are whatever placeholders the header binder currently holds.
        return headerBinder.getTitlePlaceholder();
    }

    @Override
    public CharSequence getSubtitle() {
        return headerBinder.getSubtitlePlaceholder();
    }

    @Override
    public void bind(WithAuxiliaryFields info, Localizer localizer) {
        headerBinder.bind(info, localizer);
    }

    public void detachShowView(LaunchActivity activity, AppBarLayout.OnOffsetChangedListener listener) {
        headerBinder.detach(activity, listener);
    }

    public void findTitleViews(LaunchActivity activity, ActionBar bar,
            Function1<? super ActionBar, Unit> call) {
        headerBinder.findTitleViews(activity, bar, call);
    }

    public void setShowView(ShowItemView view) {
        headerBinder.setShowView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the share item from R.menu.share is handled here; any other item goes to the base
        // class, whose result is returned.
        if (item.getItemId() == R.id.itemShare) {
            presenter.share();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public final int getMovieId() {
        // Reads the id that newInstance wrote; returns -1 when the key is absent, for example when
        // the fragment was built without newInstance.
        return GeneralExtensionsKt.requireArguments(this).getInt("mf.EXTRA", -1);
    }

    protected ProviderAdapter<Song> createSongAdapter() {
        // Rows come from the presenter's song collection and are drawn by a single delegate, which
        // gets this fragment as click listener along with the presenter.
        IndexedCollection songs = presenter.getSongs();
        AdapterDelegate[] delegates = new AdapterDelegate[1];
        delegates[0] = new EpisodeSongAdapter(this, presenter);
        return new ProviderAdapter<>(songs, delegates);
    }

    @Override
    public void showErrorMessage(int messageRes) {
        // This fragment is passed as the View.OnClickListener, and onClick answers by calling
        // presenter.retry().
        getSnackbar().show(getView(), messageRes, this);
    }

    @Override
    public void onClick(View v) {
        presenter.retry();
    }

    @Override
    public void onDestroyView() {
        // The show view and its offset listener leave the collapsing toolbar before the base
        // teardown, and the view cache is cleared after it.
        detachShowView(getLaunchActivity(), offsetListener);
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createSongAdapter();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The id is stored under "mf.EXTRA", the key that getMovieId reads.
         */
        public final DetailFragment newInstance(@ThirdIntKey int movieId) {
            DetailFragment instance = new DetailFragment();
            // A capacity of 1 matches the single entry stored.
            Bundle args = new Bundle(1);
            args.putInt("mf.EXTRA", movieId);
            instance.setArguments(args);
            return instance;
        }
    }
}

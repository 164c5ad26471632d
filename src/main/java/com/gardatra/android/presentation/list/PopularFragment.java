/*
 * Pager screen with a TV shows tab and a movies tab, each a ListFragment. It installs
 * PopularFragmentModule into its scope and asks the injected ListPresenter to refresh once the
 * view exists. Errors appear in a snackbar whose action returns to onClick and retries. findView
 * caches view lookups by id until the view is destroyed.
 */
package com.gardatra.android.presentation.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.gardatra.android.R;
import com.gardatra.android.di.module.PopularFragmentModule;
import com.gardatra.android.presentation.base.BasePagerFragment;
import com.gardatra.android.presentation.base.page.TabPagerAdapter;
import com.gardatra.android.presentation.base.page.TitleConfig;

import toothpick.Scope;

import java.util.HashMap;

public final class PopularFragment extends BasePagerFragment implements ListContract.ListScreen, View.OnClickListener {

    public ListContract.ListPresenter presenter;

    private HashMap viewCache;
    private final int titleRes = R.string.popular;
    private final int menuRes = R.menu.search;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each new view triggers a refresh, including a view that is recreated after
        // onDestroyView.
        presenter.refresh();
    }

    @Override
    protected void bindScope(Scope scope) {
        scope.installModules(new PopularFragmentModule(this));
    }

    @Override
    protected int getTitleRes() {
        return titleRes;
    }

    @Override
    protected int getMenuRes() {
        return menuRes;
    }

    @Override
    public TabPagerAdapter createAdapter() {
        Context context = requireContext();
        FragmentManager fragmentManager = getChildFragmentManager();
        return new TabPagerAdapter(
                context, fragmentManager,
                new TitleConfig[]{
                        new TitleConfig(ListFragment.companion.newInstance(false), R.string.tv_shows, null, 4, null),
                        new TitleConfig(ListFragment.companion.newInstance(true), R.string.movies, null, 4, null)
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups after a new view is created do not return views from the old
        // root.
        clearViewCache();
    }

    @Override
    public void onClick(View view) {
        presenter.retry();
    }

    @Override
    public void showErrorMessage(int resourceId) {
        // Passing this as the click listener makes the snackbar action call onClick, which
        // retries.
        getSnackbar().show(getView(), resourceId, this);
    }

    @Override
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A cached null does not stick: the lookup runs again and can succeed later. With no root
        // view, null is returned and nothing is cached.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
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
}

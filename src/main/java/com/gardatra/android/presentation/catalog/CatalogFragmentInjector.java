/*
 * Injects a CatalogFragment in two steps. Base fragment members come first through
 * BaseFragmentInjector, then the presenter is taken from the same scope.
 */
package com.gardatra.android.presentation.catalog;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CatalogFragmentInjector implements MemberInjector<CatalogFragment> {
    private MemberInjector delegate = new BaseFragmentInjector();

    @Override
    public void inject(CatalogFragment catalogFragment, Scope scope) {
        this.delegate.inject(catalogFragment, scope);
        catalogFragment.presenter = scope.getInstance(CatalogContract.CatalogPresenter.class);
    }
}

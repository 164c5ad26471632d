/*
 * Fills a DetailFragment's fields from a Toothpick scope: the base fragment injector runs first,
 * then the presenter is looked up by its MovieDetailContract.Presenter binding.
 */
package com.gardatra.android.presentation.details;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragmentInjector implements MemberInjector<DetailFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(DetailFragment instance, Scope scope) {
        baseInjector.inject(instance, scope);
        instance.presenter = scope.getInstance(MovieDetailContract.Presenter.class);
    }
}

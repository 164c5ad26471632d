package com.gardatra.android.presentation.details;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import h.e_2;
import h.f_2;

/**
 * Runs the base fragment injection first, then takes the presenter from the scope.
 */
public final class DetailFragmentInjector implements e_2<DetailFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(DetailFragment instance, f_2 scope) {
        baseInjector.a(instance, scope);
        instance.presenter = scope.a(MovieDetailContract.Presenter.class);
    }
}

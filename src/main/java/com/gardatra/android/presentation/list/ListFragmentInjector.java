package com.gardatra.android.presentation.list;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import h.e_2;
import h.f_2;

/**
 * Runs the base fragment injection first, then takes the list presenter from the scope.
 */
public final class ListFragmentInjector implements e_2<ListFragment> {

    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(ListFragment instance, f_2 scope) {
        baseInjector.a(instance, scope);
        instance.presenter = scope.a(ListContract.Contract.Presenter.class);
    }
}

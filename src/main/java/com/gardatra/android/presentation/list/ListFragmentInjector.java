/*
 * Fills a ListFragment's fields from a Toothpick scope: the base fragment injector runs first,
 * then the presenter is looked up by its ListContract.Contract.Presenter binding.
 */
package com.gardatra.android.presentation.list;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ListFragmentInjector implements MemberInjector<ListFragment> {

    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(ListFragment instance, Scope scope) {
        baseInjector.inject(instance, scope);
        instance.presenter = scope.getInstance(ListContract.Contract.Presenter.class);
    }
}

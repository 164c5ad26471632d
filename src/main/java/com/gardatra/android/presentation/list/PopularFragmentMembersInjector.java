package com.gardatra.android.presentation.list;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

/**
 * Runs the base fragment injection first, then sets the presenter from the scope.
 */
public final class PopularFragmentMembersInjector implements h.e_2<PopularFragment> {

    private h.e_2 delegate;

    public PopularFragmentMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(PopularFragment instance, h.f_2 scope) {
        delegate.a(instance, scope);
        instance.presenter = scope.a(ListContract.ListView.class);
    }
}

/*
 * Injects a PopularFragment in two steps: BaseFragmentInjector fills the inherited members, then
 * presenter is set to the scope's ListPresenter.
 */
package com.gardatra.android.presentation.list;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PopularFragmentMembersInjector implements MemberInjector<PopularFragment> {

    private MemberInjector delegate;

    public PopularFragmentMembersInjector() {
        this.delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(PopularFragment instance, Scope scope) {
        delegate.inject(instance, scope);
        instance.presenter = scope.getInstance(ListContract.ListPresenter.class);
    }
}

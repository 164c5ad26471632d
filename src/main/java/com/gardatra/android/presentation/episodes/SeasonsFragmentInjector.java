/*
 * Fills a SeasonsFragment's injected fields from a scope. BaseFragmentInjector sets the base-class
 * fields before the presenter and the tab color evaluator are assigned.
 */
package com.gardatra.android.presentation.episodes;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SeasonsFragmentInjector implements MemberInjector<SeasonsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(SeasonsFragment target, Scope scope) {
        baseInjector.inject(target, scope);
        // The presenter field receives the Presenter binding from the scope.
        target.presenter = scope.getInstance(SeasonsContract.Presenter.class);
        // Resolved from the same scope as the presenter.
        target.evaluator = scope.getInstance(TabColorEvaluator.class);
    }
}

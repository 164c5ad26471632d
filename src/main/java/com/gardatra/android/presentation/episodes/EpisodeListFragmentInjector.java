/*
 * Fills an EpisodeListFragment's injected fields from a scope. BaseFragmentInjector sets the
 * base-class fields first, and then the item presenter binding is resolved and assigned to the
 * public presenter field.
 */
package com.gardatra.android.presentation.episodes;

import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EpisodeListFragmentInjector implements MemberInjector<EpisodeListFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(EpisodeListFragment target, Scope scope) {
        baseInjector.inject(target, scope);
        target.presenter = scope.getInstance(SeasonsContract.ItemContract.ItemPresenter.class);
    }
}

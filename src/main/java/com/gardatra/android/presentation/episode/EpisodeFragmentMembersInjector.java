/*
 * Sets the fragment's presenter field to the EpisodeInfoPresenter bound in the given scope; it
 * injects nothing else.
 */
package com.gardatra.android.presentation.episode;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EpisodeFragmentMembersInjector implements MemberInjector<EpisodeSheetFragment> {
    @Override
    public void inject(EpisodeSheetFragment instance, Scope scope) {
        instance.presenter = scope.getInstance(EpisodeContract.EpisodeInfoPresenter.class);
    }
}

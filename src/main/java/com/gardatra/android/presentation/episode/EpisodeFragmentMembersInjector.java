package com.gardatra.android.presentation.episode;

/**
 * Only the presenter is injected here; no base fragment injection runs.
 */
public final class EpisodeFragmentMembersInjector implements h.e_2<EpisodeSheetFragment> {
    @Override
    public void a(EpisodeSheetFragment instance, h.f_2 scope) {
        instance.presenter = scope.a(EpisodeContract.EpisodeInfoPresenter.class);
    }
}

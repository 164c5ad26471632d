/*
 * Configures the dependency scope for a seasons fragment. The fragment itself is bound as the show
 * view, the presenter is bound once per scope, and the show id is captured under a qualifier. A
 * tab color evaluator is built from three resolved colors. Because the module extends
 * AnalyticsModule, the inherited song-search and lifecycle Job bindings are installed in the same
 * scope.
 */
package com.gardatra.android.di.module;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.gardatra.android.R;
import com.gardatra.android.data.model.IntWrapper;
import com.gardatra.android.di.module.main.AnalyticsModule;
import com.gardatra.android.di.qualifier.ThirdIntKey;
import com.gardatra.android.presentation.episodes.SeasonsContract;
import com.gardatra.android.presentation.episodes.SeasonsFragment;
import com.gardatra.android.presentation.episodes.ShowPresenter;
import com.gardatra.android.presentation.episodes.TabColorEvaluator;

public final class SeasonsFragmentModule extends AnalyticsModule {
    public SeasonsFragmentModule(SeasonsFragment fragment) {
        super(fragment);

        // The fragment is injected wherever a ShowView is requested, so the presenter talks back
        // to this exact instance.
        bind(SeasonsContract.ShowView.class).toInstance(fragment);

        // singletonInScope makes every request in this scope share one ShowPresenter.
        bind(SeasonsContract.Presenter.class)
                .to(ShowPresenter.class)
                .singletonInScope();

        // Named binding so this show id does not clash with other IntWrapper bindings in the
        // scope; the value is captured once at module construction.
        bind(IntWrapper.class)
                .withName(ThirdIntKey.class)
                .toInstance(new IntWrapper(fragment.getShowId()));

        // requireContext throws if the fragment is not attached, so the module must be built after
        // attachment. The colors are resolved once here and are not refreshed later.
        Context context = fragment.requireContext();
        bind(TabColorEvaluator.class)
                .toInstance(new TabColorEvaluator(
                        ContextCompat.getColor(context, R.color.blue),
                        ContextCompat.getColor(context, android.R.color.white),
                        ContextCompat.getColor(context, R.color.white_70pct)
                ));
    }
}

/*
 * Injects an AboutFragment: base-fragment fields first, then the presenter and sync scheduler, all
 * looked up in the given scope.
 */
package com.gardatra.android.presentation.about;

import com.gardatra.android.data.sync.SyncScheduler;
import com.gardatra.android.presentation.base.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AboutFragmentInjector implements MemberInjector<AboutFragment> {
    private MemberInjector baseInjector;

    public AboutFragmentInjector() {
        super();
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void inject(AboutFragment fragment, Scope scope) {
        // Base fields are filled first so inherited dependencies are in place before the subclass
        // fields.
        baseInjector.inject(fragment, scope);
        fragment.presenter = scope.getInstance(AboutContract.AboutPresenter.class);
        fragment.synchronizer = scope.getInstance(SyncScheduler.class);
    }
}

package com.gardatra.android.presentation.episode;

public final class EpisodeFragmentFactory implements h.a_2 {

    private h.e_2<EpisodeSheetFragment> injector;

    public EpisodeFragmentFactory() {
        this.injector = new EpisodeFragmentMembersInjector();
    }

    public EpisodeSheetFragment create(h.f_2 scope) {
        h.f_2 ds = b(scope);
        EpisodeSheetFragment instance = new EpisodeSheetFragment();
        injector.a(instance, ds);
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public h.f_2 b(h.f_2 scope) {
        return scope;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object c(h.f_2 scope) {
        return create(scope);
    }
}

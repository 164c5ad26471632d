package com.gardatra.android.presentation.list;

/**
 * Builds a PopularFragment and injects its members from the given scope. The scope is used
 * unchanged.
 */
public final class PopularFragmentFactory implements h.a_2 {

    private h.e_2<PopularFragment> injector;

    public PopularFragmentFactory() {
        this.injector = new PopularFragmentMembersInjector();
    }

    public PopularFragment create(h.f_2 scope) {
        h.f_2 ds = b(scope);
        PopularFragment instance = new PopularFragment();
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

/*
 * Toothpick factory for SearchFragment that implements the raw Factory type, so createInstance
 * returns Object and hands the work to the typed createFragment. createFragment builds the
 * fragment and has SearchMembersInjector fill it from the given scope, which getTargetScope
 * returns unchanged. Both annotation checks return false.
 */
package com.gardatra.android.presentation.search;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchFragmentProvider implements Factory {

    private MemberInjector<SearchFragment> membersInjector = new SearchMembersInjector();

    public SearchFragment createFragment(Scope diScope) {
        Scope targetScope = getTargetScope(diScope);
        SearchFragment instance = new SearchFragment();
        membersInjector.inject(instance, targetScope);
        return instance;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope diScope) {
        return diScope;
    }

    @Override
    public Object createInstance(Scope diScope) {
        return createFragment(diScope);
    }
}

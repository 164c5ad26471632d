/*
 * Maps a requested Class to a Toothpick MemberInjector, which fills in the injected members of an
 * existing object. It uses three steps: a name-to-index map filled by the constructor, a bucket
 * check, and a switch that builds the injector. Its 13 entries include the base classes
 * BaseActivity and BaseFragment, which have no entry in FactoryRegistry. A miss at any step hands
 * the request to getMemberInjectorInChildrenRegistries(cls).
 */
package com.gardatra.android;

import com.gardatra.android.data.sync.SynchronizationWorkInjector;
import com.gardatra.android.presentation.about.AboutFragmentInjector;
import com.gardatra.android.presentation.base.BaseActivityInjector;
import com.gardatra.android.presentation.base.BaseFragmentInjector;
import com.gardatra.android.presentation.catalog.CatalogFragmentInjector;
import com.gardatra.android.presentation.details.DetailFragmentInjector;
import com.gardatra.android.presentation.list.ListFragmentInjector;
import com.gardatra.android.presentation.list.PopularFragmentMembersInjector;
import com.gardatra.android.presentation.episode.EpisodeFragmentMembersInjector;
import com.gardatra.android.presentation.search.SearchMembersInjector;
import com.gardatra.android.presentation.episodes.EpisodeListFragmentInjector;
import com.gardatra.android.presentation.episodes.SeasonsFragmentInjector;
import com.gardatra.android.presentation.launch.LaunchActivityInjector;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Same name-to-index scheme as FactoryRegistry, returning MemberInjector instances; the numbering is
 * independent, e.g. LaunchActivity is 18 there and 6 here.
 */
public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {
    /**
     * Thirteen entries with indices 0 to 12 and no gaps; it is written only by registerEntries
     * during construction and only read afterwards.
     */
    private final Map<String, Integer> nameToIndex = new HashMap();

    /**
     * Cases 0 to 12 must match registerEntries; any other index yields null and getMemberInjector() falls back to
     * getMemberInjectorInChildrenRegistries(cls).
     */
    private <T> MemberInjector<T> createProvider(int i) {
        // The cast to MemberInjector<T> is unchecked; it is correct only because the index came
        // from the name of T in nameToIndex.
        switch (i) {
            case 0:
                return (MemberInjector<T>) new SynchronizationWorkInjector();
            case 1:
                return (MemberInjector<T>) new AboutFragmentInjector();
            case 2:
                return (MemberInjector<T>) new BaseActivityInjector();
            case 3:
                return (MemberInjector<T>) new BaseFragmentInjector();
            case 4:
                return (MemberInjector<T>) new CatalogFragmentInjector();
            case 5:
                return (MemberInjector<T>) new EpisodeFragmentMembersInjector();
            case 6:
                return (MemberInjector<T>) new LaunchActivityInjector();
            case 7:
                return (MemberInjector<T>) new DetailFragmentInjector();
            case 8:
                return (MemberInjector<T>) new ListFragmentInjector();
            case 9:
                return (MemberInjector<T>) new PopularFragmentMembersInjector();
            case 10:
                return (MemberInjector<T>) new SearchMembersInjector();
            case 11:
                return (MemberInjector<T>) new EpisodeListFragmentInjector();
            case 12:
                return (MemberInjector<T>) new SeasonsFragmentInjector();
            default:
                return null;
        }
    }

    /**
     * Fills the map before any lookup can run, so getMemberInjector works as soon as the object
     * exists.
     */
    public MemberInjectorRegistry() {
        registerEntries();
    }

    private void registerEntries() {
        // Keys must equal Class.getName() of the requested type; a stale string misses and falls
        // through to getMemberInjectorInChildrenRegistries(cls).
        this.nameToIndex.put("com.gardatra.android.data.sync.SynchronizationWork", 0);
        this.nameToIndex.put("com.gardatra.android.presentation.about.AboutFragment", 1);
        // BaseActivity and BaseFragment have their own entries, so a request keyed by either base
        // class name resolves here rather than falling through.
        this.nameToIndex.put("com.gardatra.android.presentation.base.BaseActivity", 2);
        this.nameToIndex.put("com.gardatra.android.presentation.base.BaseFragment", 3);
        this.nameToIndex.put("com.gardatra.android.presentation.catalog.CatalogFragment", 4);
        // EpisodeSheetFragment is paired with EpisodeFragmentMembersInjector at case 5, and
        // SearchFragment further down with SearchMembersInjector at case 10; only the index links
        // key and injector.
        this.nameToIndex.put("com.gardatra.android.presentation.episode.EpisodeSheetFragment", 5);
        this.nameToIndex.put("com.gardatra.android.presentation.launch.LaunchActivity", 6);
        this.nameToIndex.put("com.gardatra.android.presentation.details.DetailFragment", 7);
        this.nameToIndex.put("com.gardatra.android.presentation.list.ListFragment", 8);
        this.nameToIndex.put("com.gardatra.android.presentation.list.PopularFragment", 9);
        this.nameToIndex.put("com.gardatra.android.presentation.search.SearchFragment", 10);
        this.nameToIndex.put("com.gardatra.android.presentation.episodes.EpisodeListFragment", 11);
        this.nameToIndex.put("com.gardatra.android.presentation.episodes.SeasonsFragment", 12);
    }

    /**
     * Example: AboutFragment gives 1, 1 / 200 is 0, and createProvider(1) builds a new
     * AboutFragmentInjector. HomePresenter, registered only in FactoryRegistry, gives null at the
     * first check here.
     */
    private <T> MemberInjector<T> lookupProvider(Class<T> cls) {
        Integer num = this.nameToIndex.get(cls.getName());
        if (num == null) {
            return null;
        }
        // Only indices in the first bucket of 200 are handled here
        if (num.intValue() / 200 != 0) {
            // With indices 0 to 12, num / 200 is 0 for every registered name, so no current entry
            // reaches this return.
            return null;
        }
        // A new injector object is created on every call, so two requests for the same class get
        // distinct instances.
        return createProvider(num.intValue());
    }

    @Override
    public <T> MemberInjector<T> getMemberInjector(Class<T> cls) {
        MemberInjector<T> lookupProvider = lookupProvider(cls);
        // This table is tried first; getMemberInjectorInChildrenRegistries(cls) is consulted only on a miss.
        return lookupProvider == null ? getMemberInjectorInChildrenRegistries(cls) : lookupProvider;
    }
}

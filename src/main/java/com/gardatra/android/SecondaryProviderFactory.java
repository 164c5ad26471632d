package com.gardatra.android;

import com.gardatra.android.data.sync.SynchronizationWorkInjector;
import com.gardatra.android.presentation.about.AboutFragmentInjector;
import com.gardatra.android.presentation.base.BaseActivityInjector;
import com.gardatra.android.presentation.base.BaseFragmentInjector;
import com.gardatra.android.presentation.catalog.CatalogScreenInjector;
import com.gardatra.android.presentation.details.DetailFragmentInjector;
import com.gardatra.android.presentation.list.ListFragmentInjector;
import com.gardatra.android.presentation.list.PopularFragmentMembersInjector;
import com.gardatra.android.presentation.episode.EpisodeFragmentMembersInjector;
import com.gardatra.android.presentation.search.SearchMembersInjector;
import com.gardatra.android.presentation.episodes.EpisodeListFragmentInjector;
import com.gardatra.android.presentation.episodes.ShowFragmentInjector;
import com.gardatra.android.presentation.launch.LaunchActivityInjector;

import h.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Same name-to-index scheme as PrimaryProviderFactory, returning e_2 instances; the numbering is
 * independent, e.g. LaunchActivity is 18 there and 6 here.
 */
public final class SecondaryProviderFactory extends h.c.b.a_2 {
    private final Map<String, Integer> nameToIndex = new HashMap();

    /**
     * Cases 0 to 12 must match registerEntries; any other index yields null and a() falls back to
     * b(cls).
     */
    private <T> e_2<T> createProvider(int i) {
        switch (i) {
            case 0:
                return (e_2<T>) new SynchronizationWorkInjector();
            case 1:
                return (e_2<T>) new AboutFragmentInjector();
            case 2:
                return (e_2<T>) new BaseActivityInjector();
            case 3:
                return (e_2<T>) new BaseFragmentInjector();
            case 4:
                return (e_2<T>) new CatalogScreenInjector();
            case 5:
                return (e_2<T>) new EpisodeFragmentMembersInjector();
            case 6:
                return (e_2<T>) new LaunchActivityInjector();
            case 7:
                return (e_2<T>) new DetailFragmentInjector();
            case 8:
                return (e_2<T>) new ListFragmentInjector();
            case 9:
                return (e_2<T>) new PopularFragmentMembersInjector();
            case 10:
                return (e_2<T>) new SearchMembersInjector();
            case 11:
                return (e_2<T>) new EpisodeListFragmentInjector();
            case 12:
                return (e_2<T>) new ShowFragmentInjector();
            default:
                return null;
        }
    }

    public SecondaryProviderFactory() {
        registerEntries();
    }

    private void registerEntries() {
        // Keys must equal Class.getName() of the requested type; a stale string misses and falls
        // through to b(cls).
        this.nameToIndex.put("com.gardatra.android.data.sync.SynchronizationWork", 0);
        this.nameToIndex.put("com.gardatra.android.presentation.a.b", 1);
        this.nameToIndex.put("com.gardatra.android.presentation.b.e", 2);
        this.nameToIndex.put("com.gardatra.android.presentation.b.g", 3);
        this.nameToIndex.put("com.gardatra.android.presentation.c.c", 4);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.c", 5);
        this.nameToIndex.put("com.gardatra.android.presentation.launch.LaunchActivity", 6);
        this.nameToIndex.put("com.gardatra.android.presentation.d.b", 7);
        this.nameToIndex.put("com.gardatra.android.presentation.e.a", 8);
        this.nameToIndex.put("com.gardatra.android.presentation.e.i", 9);
        this.nameToIndex.put("com.gardatra.android.presentation.f.c", 10);
        this.nameToIndex.put("com.gardatra.android.presentation.g.d", 11);
        this.nameToIndex.put("com.gardatra.android.presentation.g.j", 12);
    }

    private <T> e_2<T> lookupProvider(Class<T> cls) {
        Integer num = this.nameToIndex.get(cls.getName());
        if (num == null) {
            return null;
        }
        // Only indices in the first bucket of 200 are handled here
        if (num.intValue() / 200 != 0) {
            // Registered indices run 0 to 12, so 12 / 200 = 0 passes; 200 or more would give 1 and
            // return null.
            return null;
        }
        return createProvider(num.intValue());
    }

    @Override
    public <T> e_2<T> a(Class<T> cls) {
        e_2<T> lookupProvider = lookupProvider(cls);
        // This table is tried first; b(cls) is consulted only on a miss.
        return lookupProvider == null ? b(cls) : lookupProvider;
    }
}

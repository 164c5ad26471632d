package com.gardatra.android;

import com.gardatra.android.data.remote.EpisodeRemoteDataSourceFactory;
import com.gardatra.android.data.remote.MovieRemoteDataSourceFactory;
import com.gardatra.android.data.remote.ShowRemoteDataSourceFactory;
import com.gardatra.android.data.repository.EpisodeRepositoryFactory;
import com.gardatra.android.data.repository.SeasonRepositoryFactory;
import com.gardatra.android.data.repository.StatisticsRepositoryFactory;
import com.gardatra.android.data.local.MovieRepositoryFactory;
import com.gardatra.android.data.local.ShowRepositoryFactory;
import com.gardatra.android.data.sync.SynchronizationWorkFactory;
import com.gardatra.android.di.module.CastComponentFactory;
import com.gardatra.android.di.module.ShowComponentFactory;
import com.gardatra.android.presentation.about.AboutFactory;
import com.gardatra.android.presentation.about.AboutPresenterFactory;
import com.gardatra.android.presentation.catalog.CatalogScreenModule;
import com.gardatra.android.presentation.details.DetailFragmentProvider;
import com.gardatra.android.presentation.details.DetailPresenterFactory;
import com.gardatra.android.presentation.list.ListFragmentProvider;
import com.gardatra.android.presentation.list.PopularFragmentFactory;
import com.gardatra.android.presentation.list.PopularPresenterFactory;
import com.gardatra.android.presentation.episode.EpisodeFragmentFactory;
import com.gardatra.android.presentation.episode.EpisodePresenterProvider;
import com.gardatra.android.presentation.episode.tracking.DefaultTrackerProvider;
import com.gardatra.android.presentation.episode.tracking.EpisodeTrackingPresenterProvider;
import com.gardatra.android.presentation.search.SearchModuleProvider;
import com.gardatra.android.presentation.search.SearchPresenterProvider;
import com.gardatra.android.presentation.episodes.EpisodeListFragmentModule;
import com.gardatra.android.presentation.episodes.EpisodePresenterModule;
import com.gardatra.android.presentation.episodes.ShowFragmentModule;
import com.gardatra.android.presentation.episodes.ShowPresenterModule;
import com.gardatra.android.presentation.launch.LaunchActivityFactory;
import com.gardatra.android.presentation.launch.LaunchActivityModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a class to a provider by name: registerEntries maps names to indices, createProvider
 * turns an index into an instance, and anything not found here goes to b(cls).
 */
public final class PrimaryProviderFactory extends h.c.a.a_2 {
    /**
     * Filled only by the constructor and only read afterwards.
     */
    private final Map<String, Integer> nameToIndex = new HashMap();

    /**
     * Case numbers must stay equal to the indices in registerEntries; a mismatch hands out another
     * type's provider. An index with no case yields null, which a() also treats as not found.
     */
    private <T> h.a_2<T> createProvider(int i) {
        // Every call builds a new object; nothing is cached here.
        switch (i) {
            case 0:
                return (h.a_2<T>) new MovieRepositoryFactory();
            case 1:
                return (h.a_2<T>) new ShowRepositoryFactory();
            case 2:
                return (h.a_2<T>) new EpisodeRemoteDataSourceFactory();
            case 3:
                return (h.a_2<T>) new MovieRemoteDataSourceFactory();
            case 4:
                return (h.a_2<T>) new ShowRemoteDataSourceFactory();
            case 5:
                return (h.a_2<T>) new StatisticsRepositoryFactory();
            case 6:
                return (h.a_2<T>) new EpisodeRepositoryFactory();
            case 7:
                return (h.a_2<T>) new SeasonRepositoryFactory();
            case 8:
                return (h.a_2<T>) new SynchronizationWorkFactory();
            case 9:
                return (h.a_2<T>) new CastComponentFactory();
            case 10:
                return (h.a_2<T>) new ShowComponentFactory();
            case 11:
                return (h.a_2<T>) new AboutFactory();
            case 12:
                return (h.a_2<T>) new AboutPresenterFactory();
            case 13:
                return (h.a_2<T>) new CatalogScreenModule();
            case 14:
                return (h.a_2<T>) new EpisodeFragmentFactory();
            case 15:
                return (h.a_2<T>) new EpisodePresenterProvider();
            case 16:
                return (h.a_2<T>) new DefaultTrackerProvider();
            case 17:
                return (h.a_2<T>) new EpisodeTrackingPresenterProvider();
            case 18:
                return (h.a_2<T>) new LaunchActivityFactory();
            case 19:
                return (h.a_2<T>) new LaunchActivityModule();
            case 20:
                return (h.a_2<T>) new DetailFragmentProvider();
            case 21:
                return (h.a_2<T>) new DetailPresenterFactory();
            case 22:
                return (h.a_2<T>) new ListFragmentProvider();
            case 23:
                return (h.a_2<T>) new PopularFragmentFactory();
            case 24:
                return (h.a_2<T>) new PopularPresenterFactory();
            case 25:
                return (h.a_2<T>) new SearchModuleProvider();
            case 26:
                return (h.a_2<T>) new SearchPresenterProvider();
            case 27:
                return (h.a_2<T>) new EpisodeListFragmentModule();
            case 28:
                return (h.a_2<T>) new EpisodePresenterModule();
            case 29:
                return (h.a_2<T>) new ShowFragmentModule();
            case 30:
                return (h.a_2<T>) new ShowPresenterModule();
            default:
                return null;
        }
    }

    public PrimaryProviderFactory() {
        registerEntries();
    }

    private void registerEntries() {
        // Keys must equal Class.getName() of the requested type, so moving or renaming a class
        // without updating its string makes the lookup miss and fall through to b(cls).
        this.nameToIndex.put("com.gardatra.android.data.local.c", 0);
        this.nameToIndex.put("com.gardatra.android.data.local.g", 1);
        this.nameToIndex.put("com.gardatra.android.data.a.c", 2);
        this.nameToIndex.put("com.gardatra.android.data.a.e", 3);
        this.nameToIndex.put("com.gardatra.android.data.a.g", 4);
        this.nameToIndex.put("com.gardatra.android.data.b.b", 5);
        this.nameToIndex.put("com.gardatra.android.data.b.e", 6);
        this.nameToIndex.put("com.gardatra.android.data.b.j", 7);
        // Numbering is local to this class; the same name has index 0 in SecondaryProviderFactory.
        this.nameToIndex.put("com.gardatra.android.data.sync.SynchronizationWork", 8);
        this.nameToIndex.put("com.gardatra.android.di.module.c", 9);
        this.nameToIndex.put("com.gardatra.android.di.module.g", 10);
        this.nameToIndex.put("com.gardatra.android.presentation.a.b", 11);
        this.nameToIndex.put("com.gardatra.android.presentation.a.h", 12);
        this.nameToIndex.put("com.gardatra.android.presentation.c.c", 13);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.c", 14);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.f", 15);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.a.a", 16);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.a.c", 17);
        this.nameToIndex.put("com.gardatra.android.presentation.launch.LaunchActivity", 18);
        this.nameToIndex.put("com.gardatra.android.presentation.launch.d", 19);
        this.nameToIndex.put("com.gardatra.android.presentation.d.b", 20);
        this.nameToIndex.put("com.gardatra.android.presentation.d.e", 21);
        this.nameToIndex.put("com.gardatra.android.presentation.e.a", 22);
        this.nameToIndex.put("com.gardatra.android.presentation.e.i", 23);
        this.nameToIndex.put("com.gardatra.android.presentation.e.l", 24);
        this.nameToIndex.put("com.gardatra.android.presentation.f.c", 25);
        this.nameToIndex.put("com.gardatra.android.presentation.f.f", 26);
        this.nameToIndex.put("com.gardatra.android.presentation.g.d", 27);
        this.nameToIndex.put("com.gardatra.android.presentation.g.g", 28);
        this.nameToIndex.put("com.gardatra.android.presentation.g.j", 29);
        this.nameToIndex.put("com.gardatra.android.presentation.g.m", 30);
    }

    private <T> h.a_2<T> lookupProvider(Class<T> cls) {
        // An unregistered name returns null so a() falls back.
        Integer num = this.nameToIndex.get(cls.getName());
        if (num == null) {
            return null;
        }
        // Only indices in the first bucket of 200 are handled here
        if (num.intValue() / 200 != 0) {
            // Registered indices run 0 to 30, so 30 / 200 = 0 passes; an index of 200 or more
            // gives 1 and returns null.
            return null;
        }
        return createProvider(num.intValue());
    }

    @Override
    public <T> h.a_2<T> a(Class<T> cls) {
        h.a_2<T> lookupProvider = lookupProvider(cls);
        // This table is tried first; b(cls) is consulted only when it has no provider for the
        // class.
        return lookupProvider == null ? b(cls) : lookupProvider;
    }
}

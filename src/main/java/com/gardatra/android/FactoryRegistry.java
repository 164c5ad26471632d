/*
 * Maps a requested Class to a Toothpick Factory by its fully qualified name. The constructor fills
 * nameToIndex once. getFactory then asks lookupProvider, which turns the name into an index,
 * checks the index bucket, and lets createProvider build the matching factory. A name absent from
 * the map, or an index with no case, gives null, and getFactory hands the request to
 * getFactoryInChildrenRegistries(cls). The index is the only link between the string table and the
 * switch, so the two must always be edited together.
 */
package com.gardatra.android;

import com.gardatra.android.data.remote.EpisodeRemoteDataSourceFactory;
import com.gardatra.android.data.remote.MovieRemoteDataSourceFactory;
import com.gardatra.android.data.remote.ShowRemoteDataSourceFactory;
import com.gardatra.android.data.repository.StatisticsRepositoryFactory;
import com.gardatra.android.data.local.MovieLocalDataSourceFactory;
import com.gardatra.android.data.local.ShowLocalDataSourceFactory;
import com.gardatra.android.data.sync.SynchronizationWorkFactory;
import com.gardatra.android.di.module.CatalogPresenterProviderFactory;
import com.gardatra.android.di.module.InnerPopularPresenterProviderFactory;
import com.gardatra.android.presentation.about.AboutFragmentFactory;
import com.gardatra.android.presentation.about.AboutPresenterImplFactory;
import com.gardatra.android.presentation.catalog.CatalogFragmentProvider;
import com.gardatra.android.presentation.details.DetailFragmentProvider;
import com.gardatra.android.presentation.details.DetailPresenterFactory;
import com.gardatra.android.presentation.list.ListFragmentProvider;
import com.gardatra.android.presentation.list.PopularFragmentFactory;
import com.gardatra.android.presentation.list.PopularPresenterFactory;
import com.gardatra.android.presentation.episode.EpisodeFragmentFactory;
import com.gardatra.android.presentation.episode.EpisodePresenterProvider;
import com.gardatra.android.presentation.episode.tracking.DefaultTrackerProvider;
import com.gardatra.android.presentation.episode.tracking.EpisodeTrackingPresenterProvider;
import com.gardatra.android.presentation.search.SearchPresenterProvider;
import com.gardatra.android.presentation.search.SearchFragmentProvider;
import com.gardatra.android.presentation.episodes.EpisodeListFragmentFactory;
import com.gardatra.android.presentation.episodes.EpisodeListPresenterFactory;
import com.gardatra.android.presentation.episodes.SeasonsFragmentFactory;
import com.gardatra.android.presentation.episodes.ShowPresenterFactory;
import com.gardatra.android.presentation.launch.LaunchActivityFactory;
import com.gardatra.android.presentation.launch.LaunchPresenterFactory;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Resolves a class to a provider by name: registerEntries maps names to indices, createProvider
 * turns an index into an instance, and anything not found here goes to getFactoryInChildrenRegistries(cls).
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {
    /**
     * Holds 31 entries keyed by fully qualified class name, with indices 0 to 30 and no gaps, one
     * for each case in createProvider; only registerEntries writes to it, and only from the
     * constructor.
     */
    private final Map<String, Integer> nameToIndex = new HashMap();

    /**
     * Case numbers must stay equal to the indices in registerEntries; a mismatch hands out another
     * type's provider. An index with no case yields null, which getFactory() also treats as not found.
     */
    private <T> Factory<T> createProvider(int i) {
        // Nothing here checks types, so the unchecked cast to Factory<T> is correct only because
        // the name key already selected the factory for T; a wrong index compiles and fails later,
        // when the caller uses the factory.
        switch (i) {
            case 0:
                return (Factory<T>) new MovieLocalDataSourceFactory();
            case 1:
                return (Factory<T>) new ShowLocalDataSourceFactory();
            case 2:
                return (Factory<T>) new EpisodeRemoteDataSourceFactory();
            case 3:
                return (Factory<T>) new MovieRemoteDataSourceFactory();
            case 4:
                return (Factory<T>) new ShowRemoteDataSourceFactory();
            case 5:
                return (Factory<T>) new StatisticsRepositoryFactory();
            case 6:
                // This case and the next spell out the package instead of using an import; the
                // constructor call is the same either way.
                return (Factory<T>) new com.gardatra.android.data.repository.MovieRepositoryFactory();
            case 7:
                return (Factory<T>) new com.gardatra.android.data.repository.ShowRepositoryFactory();
            case 8:
                return (Factory<T>) new SynchronizationWorkFactory();
            case 9:
                return (Factory<T>) new CatalogPresenterProviderFactory();
            case 10:
                return (Factory<T>) new InnerPopularPresenterProviderFactory();
            case 11:
                return (Factory<T>) new AboutFragmentFactory();
            case 12:
                return (Factory<T>) new AboutPresenterImplFactory();
            case 13:
                return (Factory<T>) new CatalogFragmentProvider();
            case 14:
                return (Factory<T>) new EpisodeFragmentFactory();
            case 15:
                return (Factory<T>) new EpisodePresenterProvider();
            case 16:
                return (Factory<T>) new DefaultTrackerProvider();
            case 17:
                return (Factory<T>) new EpisodeTrackingPresenterProvider();
            case 18:
                return (Factory<T>) new LaunchActivityFactory();
            case 19:
                return (Factory<T>) new LaunchPresenterFactory();
            case 20:
                return (Factory<T>) new DetailFragmentProvider();
            case 21:
                return (Factory<T>) new DetailPresenterFactory();
            case 22:
                return (Factory<T>) new ListFragmentProvider();
            case 23:
                return (Factory<T>) new PopularFragmentFactory();
            case 24:
                return (Factory<T>) new PopularPresenterFactory();
            case 25:
                return (Factory<T>) new SearchPresenterProvider();
            case 26:
                return (Factory<T>) new SearchFragmentProvider();
            case 27:
                return (Factory<T>) new EpisodeListFragmentFactory();
            case 28:
                return (Factory<T>) new EpisodeListPresenterFactory();
            case 29:
                return (Factory<T>) new SeasonsFragmentFactory();
            case 30:
                return (Factory<T>) new ShowPresenterFactory();
            default:
                return null;
        }
    }

    /**
     * Because the map is filled here, the registry can answer getFactory as soon as construction
     * finishes, and no later call changes the table.
     */
    public FactoryRegistry() {
        registerEntries();
    }

    /**
     * Each put adds one name-to-index pair. Putting the same name twice would keep only the last
     * index and leave the earlier case unreachable.
     */
    private void registerEntries() {
        // Keys must equal Class.getName() of the requested type, so moving or renaming a class
        // without updating its string makes the lookup miss and fall through to getFactoryInChildrenRegistries(cls).
        this.nameToIndex.put("com.gardatra.android.data.local.MovieLocalDataSource", 0);
        this.nameToIndex.put("com.gardatra.android.data.local.ShowLocalDataSource", 1);
        this.nameToIndex.put("com.gardatra.android.data.remote.EpisodeRemoteDataSource", 2);
        this.nameToIndex.put("com.gardatra.android.data.remote.MovieRemoteDataSource", 3);
        this.nameToIndex.put("com.gardatra.android.data.remote.ShowRemoteDataSource", 4);
        // The key names the Impl class while the factory is StatisticsRepositoryFactory, so keys
        // follow the concrete requested class rather than the factory's name; the next two entries
        // follow the same pattern.
        this.nameToIndex.put("com.gardatra.android.data.repository.StatisticsRepositoryImpl", 5);
        this.nameToIndex.put("com.gardatra.android.data.repository.MovieRepositoryImpl", 6);
        this.nameToIndex.put("com.gardatra.android.data.repository.ShowRepositoryImpl", 7);
        // Numbering is local to this class; the same name has index 0 in MemberInjectorRegistry.
        this.nameToIndex.put("com.gardatra.android.data.sync.SynchronizationWork", 8);
        this.nameToIndex.put("com.gardatra.android.di.module.CatalogPresenterProvider", 9);
        this.nameToIndex.put("com.gardatra.android.di.module.InnerPopularPresenterProvider", 10);
        this.nameToIndex.put("com.gardatra.android.presentation.about.AboutFragment", 11);
        this.nameToIndex.put("com.gardatra.android.presentation.about.AboutPresenterImpl", 12);
        this.nameToIndex.put("com.gardatra.android.presentation.catalog.CatalogFragment", 13);
        // Key and factory differ in name here: EpisodeSheetFragment is served by
        // EpisodeFragmentFactory at case 14. The pairing is fixed by the number alone.
        this.nameToIndex.put("com.gardatra.android.presentation.episode.EpisodeSheetFragment", 14);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.EpisodePresenter", 15);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.tracking.DefaultTracker", 16);
        this.nameToIndex.put("com.gardatra.android.presentation.episode.tracking.EpisodeTrackingPresenter", 17);
        this.nameToIndex.put("com.gardatra.android.presentation.launch.LaunchActivity", 18);
        this.nameToIndex.put("com.gardatra.android.presentation.launch.LaunchPresenter", 19);
        this.nameToIndex.put("com.gardatra.android.presentation.details.DetailFragment", 20);
        // MoviePresenter is served by DetailPresenterFactory at case 21, and HomePresenter further
        // down by PopularPresenterFactory at case 24; renaming either side means keeping the index
        // the same.
        this.nameToIndex.put("com.gardatra.android.presentation.details.MoviePresenter", 21);
        this.nameToIndex.put("com.gardatra.android.presentation.list.ListFragment", 22);
        this.nameToIndex.put("com.gardatra.android.presentation.list.PopularFragment", 23);
        this.nameToIndex.put("com.gardatra.android.presentation.list.HomePresenter", 24);
        this.nameToIndex.put("com.gardatra.android.presentation.search.SearchPresenter", 25);
        this.nameToIndex.put("com.gardatra.android.presentation.search.SearchFragment", 26);
        this.nameToIndex.put("com.gardatra.android.presentation.episodes.EpisodeListFragment", 27);
        this.nameToIndex.put("com.gardatra.android.presentation.episodes.EpisodeListPresenter", 28);
        this.nameToIndex.put("com.gardatra.android.presentation.episodes.SeasonsFragment", 29);
        this.nameToIndex.put("com.gardatra.android.presentation.episodes.ShowPresenter", 30);
    }

    /**
     * Example: a request for LaunchActivity reads 18 from the map, 18 / 200 is 0 so the bucket
     * test passes, and createProvider(18) returns a new LaunchActivityFactory. A class never put
     * in the map stops at the null check.
     */
    private <T> Factory<T> lookupProvider(Class<T> cls) {
        // An unregistered name returns null so getFactory() falls back.
        Integer num = this.nameToIndex.get(cls.getName());
        if (num == null) {
            return null;
        }
        // Only indices in the first bucket of 200 are handled here
        if (num.intValue() / 200 != 0) {
            // Every index registered here lies between 0 and 30, so num / 200 is 0 for each of
            // them, and no current entry reaches this return.
            return null;
        }
        // A new factory object is built on every call, so repeated requests for the same class
        // receive distinct factory instances.
        return createProvider(num.intValue());
    }

    /**
     * Nothing is cached between calls; each request repeats the map lookup and the switch before
     * any fallback is considered.
     */
    @Override
    public <T> Factory<T> getFactory(Class<T> cls) {
        Factory<T> lookupProvider = lookupProvider(cls);
        // This table is tried first; getFactoryInChildrenRegistries(cls) is consulted only when it has no provider for the
        // class.
        return lookupProvider == null ? getFactoryInChildrenRegistries(cls) : lookupProvider;
    }
}

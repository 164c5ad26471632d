/*
 * Show-specific RemoteRepository. It hands the executor to the base class, and getService returns
 * a ModelLoader that routes list loads to ApiService.getShows and detail loads to
 * ApiService.getShow. The api reference is captured by that anonymous loader, which is created
 * once in the constructor and never replaced.
 */
package com.gardatra.android.data.remote;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.data.base.ModelLoader;
import com.gardatra.android.data.base.RemoteRepository;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.ShowWithSeasons;

import kotlinx.coroutines.experimental.Deferred;

public final class ShowRemoteDataSource extends RemoteRepository<Show, ShowWithSeasons> {

    private final ModelLoader<Show, ShowWithSeasons> adapter;

    @Override
    protected ModelLoader<Show, ShowWithSeasons> getService() {
        return adapter;
    }

    public ShowRemoteDataSource(DataSource executor, final ApiService api) {
        super(executor);
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        Intrinsics.checkParameterIsNotNull(api, "api");

        this.adapter = new ModelLoader<Show, ShowWithSeasons>() {

            @Override
            public Deferred<Show[]> loadAll(Boolean popular) {
                return api.getShows(popular);
            }

            @Override
            public Deferred<ShowWithSeasons> loadExtended(int id) {
                // The id fills the show/{id} path; for example, 7 requests "show/7".
                return api.getShow(id);
            }
        };
    }
}

package com.gardatra.android.data.remote;

import c.e.b.i;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.data.base.ModelLoader;
import com.gardatra.android.data.base.RemoteRepository;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.ShowWithSeasons;

import kotlinx.coroutines.experimental.au;

/**
 * Remote source for shows; the list and detail calls are routed through the adapter handed to
 * RemoteRepository.
 */
public final class ShowRemoteDataSource extends RemoteRepository<Show, ShowWithSeasons> {

    private final ModelLoader<Show, ShowWithSeasons> adapter;

    @Override
    protected ModelLoader<Show, ShowWithSeasons> getService() {
        return adapter;
    }

    public ShowRemoteDataSource(DataSource executor, final ApiService api) {
        super(executor);
        i.b(executor, "executor");
        i.b(api, "api");

        // Anonymous loader that maps the generic list and detail calls onto the show endpoints of
        // ApiService.
        this.adapter = new ModelLoader<Show, ShowWithSeasons>() {

            @Override
            public au<Show[]> loadAll(Boolean popular) {
                return api.getShows(popular);
            }

            @Override
            public au<ShowWithSeasons> loadExtended(int id) {
                return api.getShow(id);
            }
        };
    }
}

package com.gardatra.android.data.local;

import com.gardatra.android.common.DataSource;
import com.gardatra.android.common.EpisodeTitleFormatter;

/**
 * Builds a new MovieRepository from the dependencies the scope provides. Both flags return false.
 */
public final class MovieRepositoryFactory implements h.a_2 {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object c(h.f_2 diScope) {
        return createRepository(diScope);
    }

    public MovieRepository createRepository(h.f_2 diScope) {
        // The scope is passed through unchanged, so dependencies resolve from the caller's scope.
        diScope = b(diScope);
        DataSource executor = diScope.a(DataSource.class);
        GardatraDatabase database = diScope.a(GardatraDatabase.class);
        EpisodeTitleFormatter localizer = diScope.a(EpisodeTitleFormatter.class);
        return new MovieRepository(executor, database, localizer);
    }

    @Override
    public h.f_2 b(h.f_2 diScope) {
        return diScope;
    }
}

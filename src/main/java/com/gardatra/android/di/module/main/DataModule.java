/*
 * Binds the show and movie repository interfaces to their implementations, each created once per
 * scope that installs this module.
 */
package com.gardatra.android.di.module.main;

import com.gardatra.android.data.repository.MovieRepository;
import com.gardatra.android.data.repository.MovieRepositoryImpl;
import com.gardatra.android.data.repository.ShowRepository;
import com.gardatra.android.data.repository.ShowRepositoryImpl;

import toothpick.config.Module;

public final class DataModule extends Module {
    public DataModule() {
        super();

        bind(ShowRepository.class)
                .to(ShowRepositoryImpl.class).singletonInScope();

        bind(MovieRepository.class)
                .to(MovieRepositoryImpl.class).singletonInScope();

    }
}

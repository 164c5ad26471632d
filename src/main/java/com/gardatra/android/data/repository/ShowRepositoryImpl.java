/*
 * Show repository built entirely from CachedRepository over the show local and remote sources. It
 * adds no members; it only fixes the type parameters and checks that both arguments are non-null.
 */
package com.gardatra.android.data.repository;

import kotlin.jvm.internal.Intrinsics;

import com.gardatra.android.data.base.CachedRepository;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.remote.ShowRemoteDataSource;

public final class ShowRepositoryImpl extends CachedRepository<Show, ShowWithSeasons> implements ShowRepository {

    public ShowRepositoryImpl(com.gardatra.android.data.local.ShowLocalDataSource local, ShowRemoteDataSource remote) {
        super(local, remote);
        Intrinsics.checkParameterIsNotNull(local, "local");
        Intrinsics.checkParameterIsNotNull(remote, "remote");
    }
}

package com.gardatra.android.data.sync

import androidx.work.r
import com.gardatra.android.data.base.ExtendedWorker
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.data.repository.ShowRepository
import h.j
import kotlinx.coroutines.experimental.runBlocking

class SynchronizationWork : ExtendedWorker() {

    lateinit var showsRepository: ShowRepository

    lateinit var moviesRepository: MovieRepository

    lateinit var preferences: SyncPreferences

    override fun prepare() = j.a(this, j.a(a()))

    /**
     * Blocks the worker thread until both repositories finish; the result of the block is the work
     * outcome.
     */
    override fun doWork() = runBlocking {
        // Movies are synchronized even when the shows synchronization fails
        val showsSynced = showsRepository.synchronize()
        // Runs regardless of the shows result, so a failing shows sync never skips movies.
        val moviesSynced = moviesRepository.synchronize()
        // The last sync time moves forward only when both syncs succeed; a partial success asks
        // for a retry.
        if (showsSynced && moviesSynced) {
            preferences.setLastSyncTime(System.currentTimeMillis())
            r.a.SUCCESS
        } else {
            r.a.RETRY
        }
    }
}

/*
 * Runs as a WorkManager job that synchronizes the show and movie repositories in one pass and
 * records the time only when both succeed. prepare fills the three lateinit fields from the
 * application's Toothpick scope, and work then calls the repositories one after another.
 */
package com.gardatra.android.data.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.gardatra.android.data.base.ExtendedWorker
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.data.repository.ShowRepository
import kotlinx.coroutines.experimental.runBlocking
import toothpick.Toothpick

class SynchronizationWork(context: Context, params: WorkerParameters) : ExtendedWorker(context, params) {

    /**
     * This field and the two below stay unset until prepare injects them, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var showsRepository: ShowRepository

    lateinit var moviesRepository: MovieRepository

    lateinit var preferences: SyncPreferences

    override fun prepare() = Toothpick.inject(this, Toothpick.openScope(applicationContext))

    /**
     * runBlocking holds the worker thread until both suspend calls return. A false from either
     * call returns retry and leaves the stored sync time unchanged.
     */
    override fun work() = runBlocking {
        // Movies are synchronized even when the shows synchronization fails
        val showsSynced = showsRepository.synchronize()
        val moviesSynced = moviesRepository.synchronize()
        if (showsSynced && moviesSynced) {
            preferences.setLastSyncTime(System.currentTimeMillis())
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.retry()
        }
    }
}

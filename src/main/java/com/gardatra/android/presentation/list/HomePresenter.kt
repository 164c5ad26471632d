/*
 * Drives the home screen's sync. refresh reloads the screen from stored data, or runs a full fetch
 * of shows and movies when no sync time has been recorded. The fetch runs in a coroutine on the UI
 * context as a child of the presenter's job. It shows the refreshing indicator, loads both
 * repositories one after the other, then passes both results to handleSyncResults. That step
 * stores the sync time and schedules keep-sync work only when both loads succeed; otherwise it
 * reports one failure, checking shows before movies.
 */
package com.gardatra.android.presentation.list

import com.gardatra.android.common.DataSource
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.model.Movie
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.Show
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.data.repository.ShowRepository
import com.gardatra.android.data.sync.Scheduler
import com.gardatra.android.data.sync.SyncPreferences
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.ui.extensions.GeneralExtensionsKt
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext

class HomePresenter(v: ListContract.ListScreen, job: Job,
                    private val executor: DataSource,
                    private val center: AnalyticsTracker,
                    private val preferences: SyncPreferences,
                    private val synchronizer: Scheduler,
                    private val showRepository: ShowRepository,
                    private val movieRepository: MovieRepository) :
      ViewJobPresenter<ListContract.ListScreen>(v, job), ListContract.ListPresenter {

    /**
     * Applies the results on the UI context after a 300 ms pause; if the view is gone by then, it
     * returns without touching preferences or the scheduler.
     */
    private suspend fun handleSyncResults(showsResult: Result<Array<Show>>, moviesResult: Result<Array<Movie>>) {
        withContext(executor.uiContext) {
            delay(300L)
            val screen = getView() ?: return@withContext
            screen.setRefreshing(false)
            // Both loads must succeed for the sync time to be stored, so after a partial failure
            // lastSyncTime stays 0 and the next refresh fetches again.
            if (showsResult is Result.Success && moviesResult is Result.Success) {
                preferences.lastSyncTime = System.currentTimeMillis()
                synchronizer.enqueueKeepSync()
                screen.reloadData()
            } else if (showsResult is Result.Failure) {
                screen.showErrorMessage(GeneralExtensionsKt.errorMessageResId(showsResult.exception))
            } else if (moviesResult is Result.Failure) {
                screen.showErrorMessage(GeneralExtensionsKt.errorMessageResId(moviesResult.exception))
            }
        }
    }

    override fun refresh() {
        center.setScreen("screen_popular")
        // Zero means no sync has been stored yet, so the first refresh fetches from the
        // repositories instead of only reloading the view.
        if (preferences.lastSyncTime == 0L) {
            retry()
        } else {
            getView()?.reloadData()
        }
    }

    override fun retry() {
        launch(executor.uiContext, parent = job) {
            getView()?.setRefreshing(true)
            // These calls run in sequence inside the coroutine, so movies start loading only after
            // shows return.
            val showsResult = showRepository.getAll()
            val moviesResult = movieRepository.getAll()
            handleSyncResults(showsResult, moviesResult)
        }
    }
}

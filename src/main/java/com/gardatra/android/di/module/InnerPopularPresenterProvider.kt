/*
 * Supplies a list presenter for a ListFragment view, picking a movie or a show variant. It follows
 * the same pattern as the catalog provider but passes no Localizer. get delegates to
 * createPresenter, which casts the view and branches on isMovies.
 */
package com.gardatra.android.di.module

import com.gardatra.android.common.DataSource
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.data.repository.ShowRepository
import com.gardatra.android.presentation.list.ListContract
import com.gardatra.android.presentation.list.ListFragment
import com.gardatra.android.presentation.list.MovieListPresenter
import com.gardatra.android.presentation.list.ShowListPresenter
import javax.inject.Provider
import kotlinx.coroutines.experimental.Job
import ru.terrakok.cicerone.Router

private class InnerPopularPresenterProvider(
        private val view: ListContract.Contract.View,
        private val job: Job,
        private val executor: DataSource,
        private val router: Router,
        private val moviesRepository: MovieRepository,
        private val showsRepository: ShowRepository,
        private val center: AnalyticsTracker) : Provider<ListContract.Contract.Presenter> {

    /**
     * Throws ClassCastException if the injected view is not a ListFragment.
     */
    private fun requireInnerPopularView(): ListFragment {
        return view as ListFragment
    }

    /**
     * isMovies() is read on every call; true selects the movie list presenter, otherwise the
     * show list presenter is built.
     */
    fun createPresenter(): ListContract.Contract.Presenter {
        val catalogView = requireInnerPopularView()
        val isFilmsActive = catalogView.isMovies()
        return when (isFilmsActive) {
            // Each branch receives only its own repository, so the presenter it builds never sees
            // the other repository the provider holds.
            true -> MovieListPresenter(view, job, executor, router, moviesRepository, center)
            else -> ShowListPresenter(view, job, executor, router, showsRepository, center)
        }
    }

    /**
     * Every get call builds a fresh presenter, so a caller that wants a single instance must keep
     * the result itself.
     */
    override fun get() = createPresenter()
}

/*
 * Builds the catalog presenter for a view, choosing between a movie and a show variant. The
 * provider holds every dependency that both variants need. get delegates to createPresenter, which
 * casts the view to CatalogFragment and asks it whether movies are active.
 */
package com.gardatra.android.di.module

import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.data.repository.ShowRepository
import com.gardatra.android.presentation.catalog.CatalogContract
import com.gardatra.android.presentation.catalog.CatalogFragment
import com.gardatra.android.presentation.catalog.MovieCatalogPresenter
import com.gardatra.android.presentation.catalog.ShowCatalogPresenter
import javax.inject.Provider
import kotlinx.coroutines.experimental.Job
import ru.terrakok.cicerone.Router

private class CatalogPresenterProvider(
        private val view: CatalogContract.CatalogView,
        private val job: Job,
        private val executor: DataSource,
        private val router: Router,
        private val moviesRepository: MovieRepository,
        private val showsRepository: ShowRepository,
        private val localizer: Localizer,
        private val center: AnalyticsTracker) : Provider<CatalogContract.CatalogPresenter> {

    /**
     * The cast throws ClassCastException when the view is any CatalogView implementation other
     * than CatalogFragment.
     */
    private fun requireCatalogView(): CatalogFragment {
        return view as CatalogFragment
    }

    /**
     * isMovies is read on every call, and every call constructs a new presenter with no caching.
     * The presenter receives the uncast view and only the repository that matches its kind, and
     * Localizer goes to both variants.
     */
    fun createPresenter(): CatalogContract.CatalogPresenter {
        val catalogView = requireCatalogView()
        val isFilmsActive = catalogView.isMovies()
        return when (isFilmsActive) {
            true -> MovieCatalogPresenter(view, job, executor, router, moviesRepository, localizer, center)
            else -> ShowCatalogPresenter(view, job, executor, router, showsRepository, localizer, center)
        }
    }

    override fun get() = createPresenter()
}

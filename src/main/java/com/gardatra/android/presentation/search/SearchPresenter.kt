/*
 * Searches shows and movies and keeps the combined hits, or a state entry, in one list that the
 * screen reads by index. A query runs in a coroutine on the UI context under the presenter's job
 * and ends by reloading the view. Selecting a row logs it to analytics and routes to the show or
 * movie screen.
 */
package com.gardatra.android.presentation.search

import com.gardatra.android.common.DataSource
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.model.Movie
import com.gardatra.android.data.model.Show
import com.gardatra.android.data.model.WithIdentifier
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.data.repository.ShowRepository
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.base.collection.IndexedCollection
import com.gardatra.android.presentation.base.collection.ListCollection
import com.gardatra.android.presentation.search.SearchContract.SearchCallbacks
import com.gardatra.android.presentation.search.SearchContract.SearchScreen
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import ru.terrakok.cicerone.Router

class SearchPresenter(v: SearchScreen,
                      job: Job,
                      private val executor: DataSource,
                      private val router: Router,
                      private val movieRepository: MovieRepository,
                      private val showRepository: ShowRepository,
                      private val center: AnalyticsTracker): ViewJobPresenter<SearchScreen>(v, job),
                                                             SearchCallbacks {

    /**
     * Starts with the start-search state; after each search it holds either the hits or the
     * nothing-found state.
     */
    private val results = ListCollection<WithIdentifier>()
    private var lastQuery = ""

    init {
        results.add(SearchState.StartSearchState.INSTANCE)
        center.setScreen("screen_search")
    }

    override fun getResults(): IndexedCollection<WithIdentifier> = results

    override fun onItemSelected(position: Int) {
        val item = results[position]
        // Every branch either assigns this or returns, so it is set before navigation.
        val target: String
        val data = when(item) {
            is Show -> {
                center.logSearch(item.id, "tv_show", item.name)
                target = "screen_show"
                // Shows pass their id paired with their season count; movies pass only the id.
                // State rows fall to else and do nothing.
                item.id to item.seasonCount
            }
            is Movie -> {
                center.logSearch(item.id, "movie", item.name)
                target = "screen_movie"
                item.id
            }
            else -> return
        }
        router.navigateTo(target, data)
    }

    override fun onQueryChanged(query: String) {
        launch(executor.uiContext, parent = job) {
            // Blank input leaves the last results in place, and because lastQuery is not reset,
            // typing "ab", clearing the field, then typing "ab" again runs no new search.
            if (query.isBlank()) return@launch
            if (query == lastQuery) return@launch
            lastQuery = query
            view?.setRefreshing(true)
            // Match the query anywhere in the searched text
            val shows = showRepository.search("%$query%")
            val movies = movieRepository.search("%$query%")
            // The old results stay until the new ones replace them, so the list never reads rows
            // it has not been told about. Shows come first, then movies, each in the order its
            // repository returned.
            results.clear()
            results.addAll(shows.combine(movies))
            if (results.isEmpty()) {
                results.add(SearchState.NothingFoundState.INSTANCE)
            }
            view?.setRefreshing(false)
            view?.reloadData()
        }
    }

    private fun Array<Show>.combine(movies: Array<Movie>): Array<WithIdentifier> {
        // Spreads both arrays into one: 2 shows and 3 movies give 5 items, with the shows at
        // indices 0 and 1.
        return arrayOf<WithIdentifier>(*this, *movies)
    }
}

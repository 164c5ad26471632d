package com.gardatra.android.presentation.details

import com.gardatra.android.common.DataSource
import com.gardatra.android.common.EpisodeTitleFormatter
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.analytics.Tracking
import com.gardatra.android.support.ShareTextBuilder
import com.gardatra.android.data.model.IntWrapper
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.Song
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.data.repository.MovieRepository
import com.gardatra.android.di.qualifier.ThirdIntKey
import com.gardatra.android.ui.extensions.GeneralExtensionsKt.errorMessageResId
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.base.collection.IndexedCollection
import com.gardatra.android.presentation.navigation.ExternalNavigator
import com.gardatra.android.presentation.episode.EpisodeContract
import com.gardatra.android.presentation.episode.SongListPresenter
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch

/**
 * Movie detail screen; song list, playback, sharing and tracking are delegated to a
 * SongListPresenter built from the same dependencies.
 */
class MoviePresenter(v: MovieDetailContract.View, d: ShareTextBuilder, c: AnalyticsTracker,
                     job: Job, @ThirdIntKey wrapper: IntWrapper, assistant: EpisodeContract.PlayerControl,
                     r: ExternalNavigator, u: EpisodeContract.SongSearchUseCase, private val localizer: EpisodeTitleFormatter,
                     private val executor: DataSource, private val repository: MovieRepository
) : ViewJobPresenter<MovieDetailContract.View>(v, job), MovieDetailContract.Presenter, EpisodeContract.SongListPresenterView {

    private val episodePresenter = SongListPresenter(
            r, assistant, d, c, u, v
    )
    private val movieId: Int = wrapper.value

    private var currentMovie: WithAuxiliaryFields? = null

    val analytics: AnalyticsTracker
        get() = episodePresenter.trackingCenter

    val trigger: ShareTextBuilder
        get() = episodePresenter.delegate

    val trackingFactory: ExternalNavigator
        get() = episodePresenter.router

    val tracking: Tracking
        get() = episodePresenter.tracking

    override fun getSongs(): IndexedCollection<Song>? =
        episodePresenter.songs

    override fun getCurrentIndex(): Int =
        episodePresenter.currentIndex

    /**
     * Registers this presenter for player callbacks, which it forwards to the song list presenter.
     */
    init {
        assistant.setListener(this)
    }

    fun showSongs(array: Array<out Song>) {
        episodePresenter.setSongs(array)
    }

    override fun onSongAction(index: Int, songId: Int) {
        episodePresenter.onSongAction(index, songId)
    }

    fun trackEvent(tracking: Tracking) {
        episodePresenter.attachTracking(tracking)
    }

    override fun onError(e: Throwable?) {
        episodePresenter.onError(e)
    }

    override fun onPlayingChanged(playWhenReady: Boolean) {
        episodePresenter.onPlayingChanged(playWhenReady)
    }

    override fun onSongClicked(index: Int) {
        episodePresenter.onSongClicked(index)
    }

    override fun canPlayNext() = episodePresenter.canPlayNext()

    /**
     * Shows cached movie details first, then fetches songs. If only the songs fetch fails, the
     * movie details stay on screen and an error is shown as well.
     */
    override fun refresh() {
        launch(executor.secondary, parent = job) {
            analytics.setScreen("screen_movie")
            view?.setRefreshing(true)

            // A failed cached read is ignored; the screen then has no current movie until a later
            // success.
            repository.getById(movieId).run {
                if (this is Result.Success) {
                    currentMovie = data as WithAuxiliaryFields
                    trigger.updateForMovie(data, localizer)
                    view?.bind(data, localizer)
                }
            }
            // Tracking is attached whether or not the cached read succeeded.
            trackEvent(Tracking.Movie2(movieId))

            repository.fetchMovie(movieId).run {
                when (this) {
                    is Result.Success -> {
                        showSongs(data.songs)
                        view?.reloadData()
                    }
                    is Result.Failure -> view?.showErrorMessage(errorMessageResId(exception))
                }
            }

            // Reached after both outcomes of the fetch, so the refresh indicator is cleared either
            // way.
            view?.setRefreshing(false)
        }
    }

    /**
     * Shares only once a movie has loaded; before that, sharing does nothing.
     */
    override fun share() {
        currentMovie?.run {
            trackingFactory.share(trigger.formatDataShare(this, localizer), "text/plain")
            analytics.logShare(id, "movie", null, name, tracking)
        }
    }

    /**
     * Retries only the songs fetch and leaves the movie details and tracking as they are.
     */
    override fun retry() {
        launch(executor.secondary, parent = job) {
            view?.setRefreshing(true)
            repository.fetchMovie(movieId).run {
                when (this) {
                    is Result.Success -> {
                        showSongs(data.songs)
                        view?.reloadData()
                    }
                    is Result.Failure -> view?.showErrorMessage(errorMessageResId(exception))
                }
            }
            view?.setRefreshing(false)
        }
    }
}

/*
 * Drives a single movie's detail screen and hands all song-list behaviour to an embedded
 * SongListPresenter. refresh first binds the result of getById and attaches tracking. It then
 * calls fetchMovie to load the songs, keeping the view's refreshing indicator on around both
 * steps. retry repeats only the fetch step. share reads the bound movie from currentMovie, while
 * player events and song clicks are forwarded to songsPresenter.
 */
package com.gardatra.android.presentation.details

import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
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

class MoviePresenter(view: MovieDetailContract.View, shareTextBuilder: ShareTextBuilder, tracker: AnalyticsTracker,
                     job: Job, @ThirdIntKey movieWrapper: IntWrapper, player: EpisodeContract.PlayerControl,
                     navigator: ExternalNavigator, songSearch: EpisodeContract.SongSearchUseCase, private val localizer: Localizer,
                     private val executor: DataSource, private val repository: MovieRepository
) : ViewJobPresenter<MovieDetailContract.View>(view, job), MovieDetailContract.Presenter, EpisodeContract.SongListPresenterView {

    /**
     * Shares this presenter's view, so it can update the song list on screen directly.
     */
    private val songsPresenter = SongListPresenter(
            navigator, player, shareTextBuilder, tracker, songSearch, view
    )
    private val movieId: Int = movieWrapper.value

    /**
     * Set only by a successful getById in refresh; null until then.
     */
    private var currentMovie: WithAuxiliaryFields? = null

    /**
     * These getters read through songsPresenter, so this class keeps no copy of its own.
     */
    val tracker: AnalyticsTracker
        get() = songsPresenter.tracker

    val shareTextBuilder: ShareTextBuilder
        get() = songsPresenter.shareTextBuilder

    val navigator: ExternalNavigator
        get() = songsPresenter.navigator

    val tracking: Tracking
        get() = songsPresenter.tracking

    override fun getSongs(): IndexedCollection<Song>? =
        songsPresenter.songs

    override fun getCurrentIndex(): Int =
        songsPresenter.currentIndex

    init {
        // Registers during construction, so player events reach this presenter and are passed on
        // to songsPresenter.
        player.setListener(this)
    }

    fun setSongs(songs: Array<out Song>) {
        songsPresenter.setSongs(songs)
    }

    override fun onSongAction(index: Int, itemId: Int) {
        songsPresenter.onSongAction(index, itemId)
    }

    fun attachTracking(tracking: Tracking) {
        songsPresenter.attachTracking(tracking)
    }

    override fun onError(error: Throwable?) {
        songsPresenter.onError(error)
    }

    override fun onPlayingChanged(playing: Boolean) {
        songsPresenter.onPlayingChanged(playing)
    }

    override fun onSongClicked(index: Int) {
        songsPresenter.onSongClicked(index)
    }

    override fun isPlaying() = songsPresenter.isPlaying()

    override fun refresh() {
        // Runs on the UI context as a child of job, so cancelling that job stops the load.
        launch(executor.uiContext, parent = job) {
            tracker.setScreen("screen_movie")
            view?.setRefreshing(true)

            repository.getById(movieId).run {
                // Only a Success binds the movie and updates the share text; any other result
                // shows no error at this step.
                if (this is Result.Success) {
                    currentMovie = data
                    shareTextBuilder.updateForMovie(data, localizer)
                    view?.bind(data, localizer)
                }
            }
            // Attached after the first lookup, whatever its result.
            attachTracking(Tracking.Movie(movieId))

            // On Success the songs replace the list and the view reloads; a Failure maps its
            // exception to a message resource id.
            repository.fetchMovie(movieId).run {
                when (this) {
                    is Result.Success -> {
                        setSongs(data.songs)
                        view?.reloadData()
                    }
                    is Result.Failure -> view?.showErrorMessage(errorMessageResId(exception))
                }
            }

            // Switched off once both calls have returned, whether they succeeded or not.
            view?.setRefreshing(false)
        }
    }

    /**
     * Shares only once a movie has loaded; before that, sharing does nothing.
     */
    override fun share() {
        currentMovie?.run {
            navigator.share(shareTextBuilder.formatDataShare(this, localizer), "text/plain")
            // Logs the share with type "movie", the movie's id and name, and the current tracking.
            tracker.logShare(id, "movie", null, name, tracking)
        }
    }

    /**
     * Unlike refresh, this does not set the screen, rebind the movie or attach tracking.
     */
    override fun retry() {
        launch(executor.uiContext, parent = job) {
            view?.setRefreshing(true)
            repository.fetchMovie(movieId).run {
                when (this) {
                    is Result.Success -> {
                        setSongs(data.songs)
                        view?.reloadData()
                    }
                    is Result.Failure -> view?.showErrorMessage(errorMessageResId(exception))
                }
            }
            view?.setRefreshing(false)
        }
    }
}

/*
 * Loads one season's episodes and handles taps on them. reloadData starts a coroutine on the UI
 * context as a child of the presenter's job. It fetches the season, sorts the episodes by number
 * and puts them into the shared episodes collection, which the view reads through getDataSource.
 * onItemSelected reads that same sorted collection by position.
 */
package com.gardatra.android.presentation.episodes

import com.gardatra.android.R
import com.gardatra.android.common.DataSource
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.model.Episode
import com.gardatra.android.data.model.IntWrapper
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.repository.ShowDetailsRepository
import com.gardatra.android.di.qualifier.FirstIntKey
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.base.collection.ArrayCollection
import com.gardatra.android.presentation.base.collection.IndexedCollection
import com.gardatra.android.presentation.episodes.SeasonsContract.ItemContract.ItemPresenter
import com.gardatra.android.presentation.episodes.SeasonsContract.ItemContract.ItemView
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import ru.terrakok.cicerone.Router

class EpisodeListPresenter(
  view: ItemView,
  job: Job,
  @FirstIntKey seasonWrapper: IntWrapper,
  private val executor: DataSource,
  private val router: Router,
  private val detailsRepository: ShowDetailsRepository,
  private val tracker: AnalyticsTracker
) : ViewJobPresenter<ItemView>(view, job), ItemPresenter {
  val episodes = ArrayCollection(arrayOf<Episode>())

  override fun getDataSource(): IndexedCollection<Episode> = episodes

  private val seasonNumber: Int = seasonWrapper.value

  override fun onItemSelected(position: Int) {
    // A position with no episode behind it is ignored.
    val episode = episodes.get(position) ?: return
    // Only episodes with at least one song open the episode screen, which gets the season number
    // and episode id as a pair.
    if (episode.songCount > 0) {
      router.navigateTo("screen_episode", Pair(seasonNumber, episode.id))
      tracker.logSelectContent(episode.id, "episode", episode.name)
    } else {
      view?.showErrorMessage(R.string.error_doesnt_have_any_song)
    }
  }

  override fun reloadData() {
    launch(executor.uiContext, parent = job) {
      val result = detailsRepository.fetchEpisodes(seasonNumber)
      view?.let {
        // Non-Success results change nothing, and a result that arrives after the view is gone is
        // dropped without updating the collection.
        when (result) {
          is Result.Success -> {
            episodes.setItems(result.data.sortedWith(EpisodeNumberComparator()).toTypedArray())
            it.reloadData()
          }
        }
      }
    }
  }
}

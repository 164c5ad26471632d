package com.gardatra.android.presentation.about

import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.common.DataSource
import com.gardatra.android.common.EpisodeTitleFormatter
import com.gardatra.android.data.model.Show
import com.gardatra.android.data.repository.StatisticsRepository
import com.gardatra.android.extensions.errorMessageResId
import com.gardatra.android.extensions.launch
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.base.collection.ArrayCollection
import com.gardatra.android.presentation.base.collection.IndexedCollection
import com.gardatra.android.presentation.navigation.ExternalNavigator
import kotlin.coroutines.experimental.AbstractCoroutineContextElement
import kotlin.coroutines.experimental.CoroutineContext
import kotlinx.coroutines.experimental.CoroutineExceptionHandler
import kotlinx.coroutines.experimental.Job

class ShowPresenter(
    v: AboutContract.View, job: Job, private val localizer: EpisodeTitleFormatter,
    private val executor: DataSource,
    private val repository: StatisticsRepository, private val router: ExternalNavigator,
    private val center: AnalyticsTracker
) : ViewJobPresenter<AboutContract.View>(v, job), AboutContract.Presenter {
    private var show: Show? = null
    override val items: IndexedCollection<AboutItem> = ArrayCollection(
        AboutItem.Website,
        AboutItem.Music,
        AboutItem.Rate,
        AboutItem.Policy
    )
    /**
     * Any exception in refresh lands here, which stops the spinner and shows an error instead of
     * crashing.
     */
    private val scope = ErrorHandler(this)

    override fun localizeTime(time: Long) = localizer.formatId(time)

    private class ErrorHandler(private val presenter: ShowPresenter) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) = with(
            presenter
        ) {
            view?.apply {
                setRefreshing(false)
                showError(exception.errorMessageResId())
            }
            // Unit makes the with block match handleException's return type instead of the view's
            // apply result.
            Unit
        }
    }

    /**
     * Position indexes the fixed four-item list; an index outside 0..3 throws.
     */
    override fun onItemClick(position: Int) = with(items[position]) {
        when (this) {
            is AboutItem.Website -> router.openUrl(localizer.header)
            is AboutItem.Music -> router.searchMusic(query(), "[Android] Example App")
            is AboutItem.Rate -> router.openMarket()
            is AboutItem.Policy -> router.openUrl("${localizer.header}/policy/android")
        }
        // Unit keeps the when from becoming the function's value, so the override returns Unit.
        Unit
    }

    override fun isLocalizerBusy() = !localizer.isEnabled()

    override fun trackShowScreen() {
        show?.run {
            center.logInterestingFact(id, name)
            router.navigate("screen_show", id to seasonCount)
        }
    }

    override fun refresh() {
        // Cached statistics are shown first so the screen has content while fresh data loads; the
        // spinner is shown only when the repository has no statistics yet.
        launch(executor.uiContext + scope, parent = job) {
            center.setScreen("screen_about")
            view?.showCachedStatistics(repository.getCachedStatistics())
            view?.setRefreshing(!repository.hasStatistics())
            // An interesting fact when enabled, otherwise a two-line summary of a show
            val (statistics, subtitle, show) = if (localizer.isEnabled()) {
                val fact = repository.fetchInterestingFact()
                Triple(repository.fetchStatistics(), fact.text, fact.show)
            } else {
                repository.fetchShow().run {
                    // A null first or second line becomes empty, and trim drops the leftover
                    // newline, so a show with only one line yields no blank line.
                    val summary = "${localizer.firstLine(this) ?: ""}\n${localizer.secondLine(
                        this, true
                    ) ?: ""}"
                    Triple(repository.fetchStatistics(), summary.trim(), this)
                }
            }
            // Stored so trackShowScreen can log it; until a refresh completes, show stays null and
            // tracking does nothing.
            this@ShowPresenter.show = show
            view?.run {
                setRefreshing(false)
                showDetails(statistics, subtitle, show)
            }
        }
    }
}

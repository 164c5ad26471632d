/*
 * Backs an about screen with four fixed menu rows, a statistics block and a cover that shows
 * either an interesting fact or a show summary. refresh runs one coroutine on the UI context as a
 * child of the presenter's job. It first shows cached statistics, then fetches fresh data and
 * pushes it to the view. Any failure in that coroutine goes to ErrorHandler, which stops the
 * refresh indicator and shows an error. refresh also stores the fetched show, which onCoverClick
 * later reads for tracking and navigation.
 */
package com.gardatra.android.presentation.about

import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
import com.gardatra.android.data.model.Show
import com.gardatra.android.data.repository.StatisticsRepository
import com.gardatra.android.ui.extensions.GeneralExtensionsKt.errorMessageResId
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.base.collection.ArrayCollection
import com.gardatra.android.presentation.base.collection.IndexedCollection
import com.gardatra.android.presentation.navigation.ExternalNavigator
import kotlin.coroutines.experimental.AbstractCoroutineContextElement
import kotlin.coroutines.experimental.CoroutineContext
import kotlinx.coroutines.experimental.CoroutineExceptionHandler
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch

class AboutPresenterImpl(
    v: AboutContract.AboutView, job: Job, private val localizer: Localizer,
    private val executor: DataSource,
    private val repository: StatisticsRepository, private val router: ExternalNavigator,
    private val center: AnalyticsTracker
) : ViewJobPresenter<AboutContract.AboutView>(v, job), AboutContract.AboutPresenter {
    private var show: Show? = null
    /**
     * onItemClick indexes this list by position, so the row order shown by the view must match
     * this order.
     */
    private val items: IndexedCollection<AboutItem> = ArrayCollection(arrayOf<AboutItem>(
        AboutItem.VisitWebsite.INSTANCE,
        AboutItem.ContactUs.INSTANCE,
        AboutItem.RateTheApp.INSTANCE,
        AboutItem.PrivacyPolicy.INSTANCE
    ))
    override fun getItems() = items
    private val errorHandler = ErrorHandler(this)

    override fun localizeTime(time: Long) = localizer.formatTime(time)

    /**
     * Extends AbstractCoroutineContextElement under the CoroutineExceptionHandler key, so adding
     * it to the launch context in refresh routes uncaught exceptions here. If the view is already
     * detached, nothing happens.
     */
    private class ErrorHandler(private val presenter: AboutPresenterImpl) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) = with(
            presenter
        ) {
            view?.apply {
                setRefreshing(false)
                showErrorMessage(errorMessageResId(exception))
            }
            // The with block returns its last expression, so this makes handleException return
            // Unit rather than the view.
            Unit
        }
    }

    /**
     * The when is exhaustive over the four item kinds and has no else branch; the trailing Unit
     * fixes the return type.
     */
    override fun onItemClick(position: Int) = with(items[position]) {
        when (this) {
            is AboutItem.VisitWebsite -> router.openUrl(localizer.baseUrl)
            is AboutItem.ContactUs -> router.sendEmail(emails, "[Android] Example App")
            is AboutItem.RateTheApp -> router.openMarket()
            is AboutItem.PrivacyPolicy -> router.openUrl("${localizer.baseUrl}/policy/android")
        }
        Unit
    }

    override fun shouldExpandHeader() = !localizer.isRussian()

    override fun onCoverClick() {
        show?.run {
            center.logInterestingFact(id, name)
            router.navigateTo("screen_show", id to seasonCount)
        }
    }

    override fun refresh() {
        // Because the parent is job, cancelling the presenter's job also cancels an in-flight
        // refresh.
        launch(executor.uiContext + errorHandler, parent = job) {
            center.setScreen("screen_about")
            // Cached statistics appear at once. The spinner shows only when the repository has no
            // statistics yet.
            view?.showStatistic(repository.getCachedStatistics())
            view?.setRefreshing(!repository.hasStatistics())
            // An interesting fact when enabled, otherwise a two-line summary of a show
            val (statistics, subtitle, show) = if (localizer.isRussian()) {
                val fact = repository.fetchInterestingFact()
                Triple(repository.fetchStatistics(), fact.text, fact.show)
            } else {
                repository.fetchShow().run {
                    // Missing lines become empty, so a first line "A" with no second line gives
                    // "A\n", which trim reduces to "A".
                    val summary = "${localizer.firstLine(this) ?: ""}\n${localizer.secondLine(
                        this, true
                    ) ?: ""}"
                    Triple(repository.fetchStatistics(), summary.trim(), this)
                }
            }
            // Stored so onCoverClick can log it; until a refresh completes, show stays null and
            // tracking does nothing.
            this@AboutPresenterImpl.show = show
            // The view is checked again because it may have detached while the fetches were
            // suspended.
            view?.run {
                setRefreshing(false)
                showAboutInfo(statistics, subtitle, show)
            }
        }
    }
}

/*
 * Drives a show screen: it binds whatever show the repository already returns, asks the details
 * repository to load fresh data, and reports the outcome to the view. All work runs in coroutines
 * on the executor's UI context, parented to the presenter's job. A successful load leads back into
 * reloadData so the view is rebound, while a failure stops the spinner and shows a message. The
 * last bound show is kept so share has data to send.
 */
package com.gardatra.android.presentation.episodes

import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.analytics.Tracking
import com.gardatra.android.support.ShareTextBuilder
import com.gardatra.android.data.model.IntWrapper
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.data.repository.ShowDetailsRepository
import com.gardatra.android.data.repository.ShowRepository
import com.gardatra.android.di.qualifier.ThirdIntKey
import com.gardatra.android.ui.extensions.GeneralExtensionsKt.errorMessageResId
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.navigation.ExternalNavigator
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch

class ShowPresenter(
    view: SeasonsContract.ShowView,
    job: Job,
    @ThirdIntKey showWrapper: IntWrapper,
    private val executor: DataSource,
    private val navigator: ExternalNavigator,
    private val repository: ShowRepository,
    private val detailsRepository: ShowDetailsRepository,
    private val shareTextBuilder: ShareTextBuilder,
    private val localizer: Localizer,
    private val tracker: AnalyticsTracker
) : ViewJobPresenter<SeasonsContract.ShowView>(view, job), SeasonsContract.Presenter {

    private val showId: Int = showWrapper.value
    /**
     * Holds the last successfully loaded show, and stays null until a load succeeds; share
     * does nothing while it is null.
     */
    private var show: WithAuxiliaryFields? = null

    override fun cleanup() {
        detailsRepository.clearCache()
    }

    override fun reloadData() {
        launch(executor.uiContext, parent = job) {
            tracker.setScreen("screen_show")
            // The spinner appears only when no show has been bound yet, so a later reload keeps
            // existing content visible without it.
            view?.setRefreshing(show==null)
            val result = repository.getById(showId)
            if (result is Result.Success) {
                show = result.data
                view?.bind(result.data, localizer)
            }
            // loadShow reports failure by returning a Throwable and success by returning null;
            // showError branches on that.
            showError(detailsRepository.loadShow(showId))
        }
    }

    override fun retry() {
        launch(executor.uiContext, parent = job) {
            // Refreshing before the load is what separates a retry from the load done in
            // reloadData.
            detailsRepository.refresh()
            view?.setRefreshing(true)
            showError(detailsRepository.loadShow(showId))
        }
    }

    private fun showError(throwable: Throwable?) {
        view?.apply {
            setRefreshing(false)
            if (throwable != null) {
                showErrorMessage(errorMessageResId(throwable))
            } else {
                reloadData()
            }
        }
    }

    override fun share() {
        // Does nothing when no show has loaded; otherwise the same show object feeds both the
        // share text and the analytics event.
        show?.also { show ->
            navigator.share(shareTextBuilder.formatDataShare(show, localizer), "text/plain")
            tracker.logShare(show.id, "tv_show", null, show.name, Tracking.Show(show.id))
        }
    }

}

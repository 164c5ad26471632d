package com.gardatra.android.presentation.catalog

import android.arch.paging.PagedList
import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.data.repository.ModelRepository
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.catalog.CatalogContract.CatalogPresenter
import com.gardatra.android.presentation.catalog.CatalogContract.CatalogView
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import ru.terrakok.cicerone.Router

/**
 * Base for catalog screens that show a repository's models as a paged list, grouped by first
 * letter.
 */
internal abstract class PagedListPresenter<M : WithAuxiliaryFields, R : ModelRepository<M>>(view: CatalogView, job: Job, private val executor: DataSource,
                                                                      protected val router: Router, protected val repository: R, private val localizer: Localizer,
                                                                      protected val center: AnalyticsTracker) :
        ViewJobPresenter<CatalogView>(view, job), CatalogPresenter {

    protected abstract val screenName: String

    protected var pagedList: PagedList<M>? = null

    /**
     * Returns the first character of the formatted first line, or "?" when the value or its first
     * line is null or empty.
     */
    override fun getLetter(value: WithAuxiliaryFields?): String {
        return value?.let {
            localizer.firstLine(it)?.run {
                firstOrNull()?.toString()
            }
        } ?: "?"
    }

    /**
     * Clicking an item at a position selects it; positions not yet loaded in the paged list are
     * ignored.
     */
    override fun onItemClicked(position: Int) {
        pagedList?.get(position)?.let {
            onItemSelected(it)
        }
    }

    abstract fun onItemSelected(item: M)

    /**
     * Runs on the UI context as a child of the presenter job, so cancelling that job
     * stops the load. The unchecked cast lets the view take any subtype of WithAuxiliaryFields.
     */
    override fun refresh() {
        launch(executor.uiContext, parent = job) {
            center.setScreen(screenName)
            pagedList = repository.observeAll()
            view?.setPagedList(pagedList as PagedList<WithAuxiliaryFields>)
        }
    }
}

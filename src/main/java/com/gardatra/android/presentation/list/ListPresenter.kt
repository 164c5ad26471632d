/*
 * Base presenter for list screens. It keeps the shown items in an ArrayCollection that starts
 * empty, fills it from the repository's popular set on refresh, and turns a clicked position into
 * a typed item for subclasses. refresh launches on the UI context under the presenter's job,
 * replaces the items only on Result.Success and always asks the view to reload. Subclasses
 * implement onItemSelected and reach the router, repository and tracker through the protected
 * getters.
 */
package com.gardatra.android.presentation.list

import com.gardatra.android.common.DataSource
import com.gardatra.android.analytics.AnalyticsTracker
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.data.repository.ModelRepository
import com.gardatra.android.presentation.base.ViewJobPresenter
import com.gardatra.android.presentation.base.collection.ArrayCollection
import com.gardatra.android.presentation.base.collection.IndexedCollection
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import ru.terrakok.cicerone.Router

/**
 * The unchecked casts rely on items holding only the M values that the repository returned from
 * getPopular.
 */
@Suppress("UNCHECKED_CAST")
abstract class ListPresenter<M : WithAuxiliaryFields, R : ModelRepository<M>>(
    view: ListContract.Contract.View, job: Job,
    private val executor: DataSource,
    private val router: Router,
    private val repository: R,
    private val center: AnalyticsTracker) :
      ViewJobPresenter<ListContract.Contract.View>(view, job), ListContract.Contract.Presenter {

    ///////////////////////////////////////////////////////////////////////////
    // Items
    ///////////////////////////////////////////////////////////////////////////

    private val items = ArrayCollection<WithAuxiliaryFields>(emptyArray())

    fun items() = items

    override fun onItemClicked(position: Int) {
        // The position indexes the current items; the element is cast to M and passed on only when
        // it is a WithAuxiliaryFields.
        val item = items()[position]
        if (item is WithAuxiliaryFields) {
            onItemSelected(item as M)
        }
    }

    protected abstract fun onItemSelected(item: M)

    ///////////////////////////////////////////////////////////////////////////
    // Contract
    ///////////////////////////////////////////////////////////////////////////

    override fun getItems(): IndexedCollection<WithAuxiliaryFields> = items()

    protected fun getRouter() = router

    protected fun getRepository() = repository

    protected fun getCenter() = center

    ///////////////////////////////////////////////////////////////////////////
    // Data Sets
    ///////////////////////////////////////////////////////////////////////////

    override fun refresh() {
        // Runs on the UI context under the presenter's job, so cancelling that job stops
        // the load.
        launch(executor.uiContext, parent = job) {
            val result = repository.getPopular()
            if (result is Result.Success) {
                // Only a successful result changes the items; on failure the earlier array stays
                // and the reload below shows it again.
                items.setItems(result.data as Array<WithAuxiliaryFields>)
            }
            // TODO: Handle failure case.
            getView()?.reloadData()
        }
    }

}

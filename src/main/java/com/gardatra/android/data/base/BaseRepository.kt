/*
 * Wraps a ModelDao supplied by a subclass in suspend functions, and each one runs its DAO call on
 * the DataSource's database context. getItem, getAllItems and getPopularItems wrap their results
 * in Result and report a null or empty result as a DataNotFoundException failure. findItems,
 * saveItems and getRandomItem hand back the raw DAO value. getPagedItems picks a paging factory
 * through the localizer and builds a PagedList. The shared companion config sizes its loads, a
 * main-looper executor delivers its callbacks, and a single shared thread fetches its pages.
 */
package com.gardatra.android.data.base

import android.arch.paging.PagedList
import android.os.Handler
import android.os.Looper
import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
import com.gardatra.android.data.DataNotFoundException
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.WithIdentifier
import kotlinx.coroutines.experimental.withContext
import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class BaseRepository<T : WithIdentifier>(
    private val executor: DataSource,
    protected val localizer: Localizer
) {
    /**
     * Every query in this class goes through this DAO, so a subclass decides which table and
     * ordering are used.
     */
    protected abstract val source: ModelDao<T>

    companion object {
        // The first load asks for 60 items, three pages of 20. The next page is requested once the
        // reader comes within 40 items of the loaded end.
        private val pagedListConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(60)
            .setPageSize(20)
            .setPrefetchDistance(40)
            .build()
        // One fetch thread serves every paged list, so repeated loads add no threads.
        private val fetchExecutor = Executors.newSingleThreadExecutor()
    }

    suspend fun getItem(id: Int): Result<T> = withContext(executor.database) {
        val model = source.getById(id)
        when (model)
        {
            // A missing row becomes a Failure instead of null, so callers branch on Result and
            // never null-check.
            null -> Result.Failure(DataNotFoundException())
            else -> Result.Success(model)
        }
    }

    suspend fun getAllItems(): Result<Array<T>> = withContext(executor.database) {
        val models = source.getAll()
        when
        {
            // An empty array counts as not found, so a Success here always holds at least one
            // item.
            models.isEmpty() -> Result.Failure(DataNotFoundException())
            else -> Result.Success(models)
        }
    }

    suspend fun findItems(query: String): Array<T> = withContext(executor.database) {
        source.search(query)
    }

    suspend fun saveItems(items: Array<T>): Unit = withContext(executor.database) {
        source.insert(items)
    }

    suspend fun getPopularItems(): Result<Array<T>> = withContext(executor.database) {
        val models = source.getPopular()
        when
        {
            models.isEmpty() -> Result.Failure(DataNotFoundException())
            else -> Result.Success(models)
        }
    }

    suspend fun getPagedItems(): PagedList<T> = withContext(executor.database) {
        // All items are paged either way: by Russian name with the localizer enabled, otherwise by name.
        val dataSourceFactory = when (localizer.isRussian())
        {
            true -> source.getAllPagedByRusName()
            else -> source.getAllPagedByName()
        }

        // create() is called once here, so this PagedList is bound to a single data source
        // instance.
        val builder = PagedList.Builder(dataSourceFactory.create(), pagedListConfig)

        // Load results are posted to the main looper, so the list's callbacks run on the main
        // thread.
        builder.setNotifyExecutor(MainThreadExecutor())
        // Page fetches run on the shared single fetch thread, so each list loads its pages one at a
        // time in order.
        builder.setFetchExecutor(fetchExecutor)

        builder.build()
    }

    suspend fun getRandomItem(): T = withContext(executor.database) { source.getRandom() }

    /**
     * Adapts a main-looper Handler to the Executor interface that PagedList expects; runnables run
     * in the order they were posted.
     */
    private inner class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(runnable: Runnable) {
            handler.post(runnable)
        }
    }
}

package com.gardatra.android.data.base

import com.gardatra.android.common.DataSource
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.WithIdentifier
import com.gardatra.android.util.await
import kotlinx.coroutines.experimental.withContext

abstract class RemoteRepository<MODEL : WithIdentifier, EXTENDED : MODEL> constructor(private val executor : DataSource) {

    protected abstract fun getService() : ModelLoader<MODEL, EXTENDED>

    /**
     * Runs on the executor's network context and turns any Exception from loading or awaiting
     * into Result.Failure, so callers get a Result instead of a throw.
     */
    suspend fun fetchById(id: Int) : Result<EXTENDED>
            = withContext(executor.getNetwork()) {
                try {
                    Result.Success(getService().loadExtended(id).await())
                } catch (e: Exception) {
                    Result.Failure(e)
                }
    }

    /**
     * The whole list is fetched on the same network context as single lookups.
     */
    suspend fun fetchAll(): Result<Array<MODEL>> = withContext(executor.getNetwork()) { await(getService().loadAll(null)) }

}

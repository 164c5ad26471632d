/*
 * Serves items from a local repository first and falls back to the remote one. getById and getAll
 * go remote only when the local read fails; getAll and synchronize go through fetchAndStoreAll,
 * which saves a successful remote list locally. Search, popular, paged and random reads use only
 * local data.
 */
package com.gardatra.android.data.base

import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.WithIdentifier

abstract class CachedRepository<T : WithIdentifier, EXT : T> constructor(private val local: BaseRepository<T>,
                                                                                   private val remote: RemoteRepository<T, EXT>) {

    protected fun getRemote() : RemoteRepository<T, EXT> = remote

    // Falls back to the remote source when the local lookup fails.
    suspend fun getById(id: Int) : Result<out T> {
        val result = local.getItem(id)
        // The remote item is an EXT, which fits Result<out T> because EXT extends T; it is not
        // saved locally.
        return if (result is Result.Failure) remote.fetchById(id) else result
    }

    // Refreshes the local cache from the remote source and reports whether that succeeded.
    suspend fun synchronize(): Boolean = fetchAndStoreAll() is Result.Success

    suspend fun search(query: String): Array<T> = local.findItems(query)

    suspend fun getAll(): Result<Array<T>> {
        val result = local.getAllItems()
        return if (result is Result.Success) result else fetchAndStoreAll()
    }

    suspend fun getPopular() = local.getPopularItems()

    suspend fun observeAll() = local.getPagedItems()

    suspend fun getRandom() = local.getRandomItem()

    private suspend fun fetchAndStoreAll(): Result<Array<T>> {
        val result = remote.fetchAll()
        if (result is Result.Success) {
            // On failure nothing is saved, so the existing cache stays unchanged.
            local.saveItems(result.data)
        }
        return result
    }

}

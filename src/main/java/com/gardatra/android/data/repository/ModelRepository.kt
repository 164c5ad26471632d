/*
 * Suspending repository contract over MODEL. The list, popular and id lookups wrap their data in
 * Result, and getById's out projection lets implementations return a subtype of MODEL.
 */
package com.gardatra.android.data.repository

import android.arch.paging.PagedList

import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.WithAuxiliaryFields

interface ModelRepository<MODEL : WithAuxiliaryFields> {

    suspend fun getAll(): Result<Array<MODEL>>

    suspend fun getById(id: Int): Result<out MODEL>

    suspend fun getRandom(): MODEL

    suspend fun getPopular(): Result<Array<MODEL>>

    suspend fun synchronize(): Boolean

    suspend fun observeAll(): PagedList<MODEL>

    suspend fun search(query: String): Array<MODEL>
}

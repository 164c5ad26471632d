/*
 * Suspending fetches for a show, an interesting fact and statistics, alongside the non-suspending
 * hasStatistics and getCachedStatistics calls.
 */
package com.gardatra.android.data.repository

import com.gardatra.android.data.model.InterestingFact
import com.gardatra.android.data.model.Show
import com.gardatra.android.data.model.Statistic

interface StatisticsRepository {

    suspend fun fetchShow(): Show

    suspend fun fetchInterestingFact(): InterestingFact

    fun hasStatistics(): Boolean

    fun getCachedStatistics(): Statistic

    suspend fun fetchStatistics(): Statistic
}

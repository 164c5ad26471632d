/*
 * Serves statistics and interesting facts from the API, with in-memory caching for both.
 * fetchStatistics fetches once per instance on the network context, keeps the result in memory and
 * in the StatisticProvider, then returns the cached value. Interesting facts are downloaded
 * whenever the cached array is empty, and each call returns a random one. fetchShow only delegates
 * to ShowRepository.
 */
package com.gardatra.android.data.repository

import com.gardatra.android.common.DataSource
import com.gardatra.android.common.StatisticProvider
import com.gardatra.android.data.model.InterestingFact
import com.gardatra.android.data.model.Show
import com.gardatra.android.data.model.Statistic
import com.gardatra.android.data.remote.ApiService
import com.gardatra.android.extensions.randomElement
import kotlinx.coroutines.experimental.withContext
import java.util.Random

class StatisticsRepositoryImpl(
    private val api: ApiService,
    private val executor: DataSource,
    private val saver: StatisticProvider,
    private val showRepository: ShowRepository
) : StatisticsRepository
{
    // Seeded from the saver, so getCachedStatistics returns the stored value even before any
    // fetch.
    private var statistic: Statistic = saver.getStatistic()

    private var loaded = false

    private var interestingFacts: Array<InterestingFact> = arrayOf()

    private val random = Random()

    override suspend fun fetchShow(): Show = showRepository.getRandom()

    override suspend fun fetchStatistics(): Statistic
    {
        // The loaded flag, not the cached value, decides whether to fetch, so the statistic read
        // from the saver at construction is refetched on the first call.
        if (!hasStatistics())
        {
            setStatistic(withContext(executor.network) {
                api.getStatistics().await()
            })

            // If the network call throws, neither the save nor the flag change happens, so the
            // next call retries.
            saver.setStatistic(getCachedStatistics())

            setLoaded(true)
        }

        return getCachedStatistics()
    }

    fun setStatistic(value: Statistic)
    {
        statistic = value
    }

    // Setting this to false makes the next fetchStatistics call hit the network again.
    fun setLoaded(value: Boolean)
    {
        loaded = value
    }

    override fun hasStatistics(): Boolean = loaded

    override fun getCachedStatistics(): Statistic = statistic

    override suspend fun fetchInterestingFact(): InterestingFact
    {
        // An empty API response leaves the array empty, so every later call downloads again.
        if (interestingFacts.isEmpty())
        {
            interestingFacts = withContext(executor.network) {
                api.getInterestingFacts().await()
            }
        }

        return interestingFacts.randomElement(random)
    }
}

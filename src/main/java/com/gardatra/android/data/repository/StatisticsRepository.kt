package com.gardatra.android.data.repository;

import c.c.a.c_2;

import com.gardatra.android.data.model.InterestingFact;
import com.gardatra.android.data.model.Show;
import com.gardatra.android.data.model.Statistic;

/**
 * Suspending reads for statistics, plus a synchronous check and a getter for a cached copy.
 */
public interface StatisticsRepository {

    Object fetchShow(c_2<? super Show> continuation);

    Object fetchInterestingFact(c_2<? super InterestingFact> continuation);

    /**
     * Check this before getCachedStatistics so the cached value is not read before it exists.
     */
    boolean hasStatistics();

    Statistic getCachedStatistics();

    Object fetchStatistics(c_2<? super Statistic> continuation);
}

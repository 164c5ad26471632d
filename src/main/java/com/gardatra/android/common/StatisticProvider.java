/*
 * Exposes one Statistic value that can be read and replaced.
 */
package com.gardatra.android.common;

import com.gardatra.android.data.model.Statistic;

public interface StatisticProvider {
   Statistic getStatistic();

   void setStatistic(Statistic statistic);
}

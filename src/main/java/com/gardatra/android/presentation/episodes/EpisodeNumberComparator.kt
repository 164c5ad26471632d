/*
 * Orders episodes by ascending number, used to sort a season's list.
 */
package com.gardatra.android.presentation.episodes

import com.gardatra.android.data.model.Episode

class EpisodeNumberComparator : Comparator<Episode> {
  override fun compare(first: Episode, second: Episode): Int {
    return compareValues(first.number, second.number)
  }
}

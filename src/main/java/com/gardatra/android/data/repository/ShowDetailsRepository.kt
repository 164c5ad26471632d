package com.gardatra.android.data.repository

import com.gardatra.android.data.model.Episode
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.Season
import com.gardatra.android.data.model.ShowWithSeasons
import com.gardatra.android.data.model.Song

/**
 * Detail state for one show; the getters read from the cache that clearCache and refresh act on.
 * A season number here is the zero-based position of the season in the show.
 */
interface ShowDetailsRepository {

    /**
     * Unlike refresh, this also drops the kept show, so the getters return null afterwards.
     */
    fun clearCache()

    /**
     * Episodes are looked up by season number, not by season id.
     */
    suspend fun fetchEpisodes(seasonNumber: Int): Result<Array<Episode>>

    /**
     * Returns null on success and the failure otherwise; the loaded data is then read through the
     * getters.
     */
    suspend fun loadShow(id: Int): Throwable?

    fun getEpisode(episodeId: Int, seasonNumber: Int): Episode?

    fun getSeason(seasonNumber: Int): Season?

    fun getSongs(seasonNumber: Int, episodeId: Int): Array<Song>?

    fun getShow(): ShowWithSeasons?

    fun refresh()
}

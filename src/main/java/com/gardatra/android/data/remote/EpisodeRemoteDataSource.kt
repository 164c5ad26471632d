package com.gardatra.android.data.remote

import com.gardatra.android.common.DataSource
import com.gardatra.android.data.DataNotFoundException
import com.gardatra.android.data.model.Episode
import com.gardatra.android.data.model.Result
import com.gardatra.android.data.model.Season
import com.gardatra.android.data.model.ShowWithSeasons
import com.gardatra.android.data.model.Song
import com.gardatra.android.data.repository.ShowDetailsRepository
import kotlinx.coroutines.experimental.withContext

/**
 * Loads one show with its seasons through ApiService.getShow and keeps it for the show, season and
 * episode screens. loadShow loads the show when it is not kept yet; refresh makes the next
 * loadShow load it again, and clearCache drops it. The binding makes a new instance for each
 * presenter, so the kept show is shared by all instances.
 */
class EpisodeRemoteDataSource(private val executor: DataSource, private val api: ApiService) : ShowDetailsRepository {

    private companion object {
        var show: ShowWithSeasons? = null

        var error: Throwable? = null

        // Id of the show the kept state belongs to; -1 when nothing is kept.
        var loadedId = -1
    }

    override suspend fun loadShow(id: Int): Throwable? {
        // -1 is the empty marker, so loadShow(-1) never fetches and returns the stored error.
        if (loadedId != id) {
            try {
                show = withContext(executor.network) { api.getShow(id).await() }
                error = null
            } catch (e: Exception) {
                show = null
                error = e
            }
            // Set on failure as well, so a failed id is not fetched again until refresh or
            // clearCache; repeated calls return the same error.
            loadedId = id
        }
        return error
    }

    override suspend fun fetchEpisodes(seasonNumber: Int): Result<Array<Episode>> {
        val season = getSeason(seasonNumber)
        // A season past the end, such as 3 for a show with three seasons, gives the stored error
        // or DataNotFoundException.
        return if (season != null) Result.Success(season.episodes) else Result.Failure(error ?: DataNotFoundException())
    }

    override fun getShow(): ShowWithSeasons? = show

    override fun getSeason(seasonNumber: Int): Season? = show?.seasons?.getOrNull(seasonNumber)

    override fun getEpisode(episodeId: Int, seasonNumber: Int): Episode? =
        getSeason(seasonNumber)?.episodes?.firstOrNull { it.id == episodeId }

    override fun getSongs(seasonNumber: Int, episodeId: Int): Array<Song>? = getEpisode(episodeId, seasonNumber)?.songs

    override fun refresh() {
        // Keeps show and error, so getters serve the old data until the next loadShow replaces it.
        loadedId = -1
    }

    override fun clearCache() {
        show = null
        error = null
        loadedId = -1
    }
}

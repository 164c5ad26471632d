package com.gardatra.android.data.repository;

import c.c.a.c_2;

import com.gardatra.android.data.model.Episode;
import com.gardatra.android.data.model.Result;
import com.gardatra.android.data.model.Season;
import com.gardatra.android.data.model.ShowWithSeasons;
import com.gardatra.android.data.model.Song;

/**
 * Detail state for one show; the getters read from the cache that clearCache and refresh act on.
 */
public interface ShowDetailsRepository {

    void clearCache();

    /**
     * Episodes are looked up by season number, not by season id.
     */
    Object fetchEpisodes(int seasonNumber, c_2<? super Result<Episode[]>> continuation);

    Object fetchError(int id, c_2<? super Throwable> continuation);

    Episode getEpisode(int seasonNumber, int episodeNumber);

    Season getSeason(int seasonNumber);

    Song[] getSongs(int seasonNumber, int episodeNumber);

    ShowWithSeasons getShow();

    void refresh();
}

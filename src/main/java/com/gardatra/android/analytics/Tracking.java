/*
 * Describes where a track was met: a movie by its id, a show by its id, or an episode by its
 * episode, season and show ids. Each variant is an immutable holder of int ids, which the tracker
 * copies into event parameters.
 */
package com.gardatra.android.analytics;

/**
 * The private constructor closes the hierarchy to Movie, Episode and Show, which the tracker's
 * instanceof chains rely on.
 */
public abstract class Tracking {

    private Tracking() {
    }

    public static final class Movie extends Tracking {

        private final int movieId;

        public Movie(int movieId) {
            this.movieId = movieId;
        }

        public int getMovieId() {
            return movieId;
        }
    }

    public static final class Episode extends Tracking {

        private final int episodeId;

        private final int seasonId;

        private final int showId;

        /**
         * All three arguments are ints, so the compiler cannot catch them being swapped; the order
         * is episode, season, show.
         */
        public Episode(int episodeId, int seasonId, int showId) {
            this.episodeId = episodeId;
            this.seasonId = seasonId;
            this.showId = showId;
        }

        public int getEpisodeId() {
            return episodeId;
        }

        public int getSeasonId() {
            return seasonId;
        }

        public int getShowId() {
            return showId;
        }
    }

    public static final class Show extends Tracking {

        private final int showId;

        public Show(int showId) {
            this.showId = showId;
        }

        public int getShowId() {
            return showId;
        }
    }
}

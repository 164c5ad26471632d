package com.gardatra.android.analytics;

/**
 * The private constructor closes the hierarchy to Movie2, Episode2 and Show2, which the tracker's
 * instanceof chains rely on.
 */
public abstract class Tracking {

    private Tracking() {
    }

    public static final class Movie2 extends Tracking {

        private final int movieId;

        public Movie2(int movieId) {
            this.movieId = movieId;
        }

        public int getMovieId() {
            return movieId;
        }
    }

    /**
     * An episode carries its season and show ids as well, so events can be grouped at all three
     * levels.
     */
    public static final class Episode2 extends Tracking {

        private final int episodeId;

        private final int seasonId;

        private final int showId;

        public Episode2(int episodeId, int seasonId, int showId) {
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

    public static final class Show2 extends Tracking {

        private final int showId;

        public Show2(int showId) {
            this.showId = showId;
        }

        public int getShowId() {
            return showId;
        }
    }
}

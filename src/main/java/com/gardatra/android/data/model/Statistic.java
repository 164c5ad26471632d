/*
 * Holds four totals, for shows, seasons, episodes and songs, read by Gson from the snake_case keys
 * on each field. The constructor takes them in the order season, show, episode, song, and
 * positional callers must follow that order. No value is checked, so zero or negative counts pass
 * through.
 */
package com.gardatra.android.data.model;

import com.google.gson.annotations.SerializedName;

public final class Statistic {
	
	@SerializedName("season_count")
	private final int seasonCount;
	
	@SerializedName("show_count")
	private final int showCount;
	
	@SerializedName("episode_count")
	private final int episodeCount;
	
	@SerializedName("song_count")
	private final int songCount;
	
	public final int getEpisodeCount() {
		return this.episodeCount;
	}
	
	public final int getSeasonCount() {
		return this.seasonCount;
	}
	
	public final int getShowCount() {
		return this.showCount;
	}
	
	public final int getSongCount() {
		return this.songCount;
	}
	
	public Statistic(int seasonCount, int showCount, int episodeCount, int songCount) {
		this.seasonCount = seasonCount;
		this.showCount = showCount;
		this.episodeCount = episodeCount;
		this.songCount = songCount;
	}
}

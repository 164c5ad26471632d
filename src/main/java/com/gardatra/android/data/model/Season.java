/*
 * Describes one season with its episode array and its episode and song totals, which are read from
 * the snake_case JSON keys episode_count and song_count. Only the episode array is checked for
 * null. The totals are stored as given and are not derived from episodes, so episodeCount can
 * differ from episodes.length.
 */
package com.gardatra.android.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Season implements WithIdentifier {
	
	private final int id;
	
	private final int number;
	
	@SerializedName("episode_count")
	private final int episodeCount;
	
	@SerializedName("song_count")
	private final int songCount;
	
	private final Episode[] episodes;
	
	public final int getEpisodeCount() {
		return this.episodeCount;
	}
	
	public final Episode[] getEpisodes() {
		return this.episodes;
	}
	
	public Season(int id, int number, int episodeCount, int songCount, Episode[] episodes) {
		Intrinsics.checkParameterIsNotNull(episodes, "episodes");
		this.id = id;
		this.number = number;
		this.episodeCount = episodeCount;
		this.songCount = songCount;
		this.episodes = episodes; // Required
	}
	
	@Override
	public int getId() {
		return this.id;
	}
	
	public final int getNumber() {
		return this.number;
	}
	
	public final int getSongCount() {
		return this.songCount;
	}
}

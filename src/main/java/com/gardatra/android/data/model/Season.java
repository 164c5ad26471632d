package com.gardatra.android.data.model;

import c.e.b.i;

import com.google.a.a.c_2;

/**
 * Season parsed from JSON; only the episodes array is required.
 */
public final class Season implements WithIdentifier {
	
	private final int id;
	
	private final int number;
	
	/**
	 * The count fields map snake_case JSON keys and are not derived from episodes.
	 */
	@c_2(a = "episode_count")
	private final int episodeCount;
	
	@c_2(a = "song_count")
	private final int songCount;
	
	private final Episode[] episodes;
	
	public final int getEpisodeCount() {
		return this.episodeCount;
	}
	
	public final Episode[] getEpisodes() {
		return this.episodes;
	}
	
	public Season(int id, int number, int episodeCount, int songCount, Episode[] episodes) {
		i.b(episodes, "episodes");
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

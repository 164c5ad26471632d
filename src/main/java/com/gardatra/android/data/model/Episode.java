/*
 * Holds one episode as Gson reads it from JSON, with the Russian title and song count mapped from
 * the snake_case keys name_rus and song_count. The constructor throws on a null name or song array
 * through Kotlin's parameter checks, while the Russian title may be null. The id is exposed
 * through WithIdentifier.
 */
package com.gardatra.android.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Episode implements WithIdentifier {
	
	private final int id;
	
	private final String name;
	
	@SerializedName("name_rus")
	private final String rus;
	
	private final int number;
	
	@SerializedName("song_count")
	private final int songCount;
	
	private final Song[] songs;
	
	public final String getName() {
		return this.name;
	}
	
	public final int getNumber() {
		return this.number;
	}
	
	public final String getRus() {
		return this.rus;
	}
	
	public final int getSongCount() {
		return this.songCount;
	}
	
	public final Song[] getSongs() {
		return this.songs;
	}
	
	/**
	 * songCount is stored as given and is not checked against songs.length.
	 */
	public Episode(int id, String name, String rus, int number, int songCount, Song[] songs) {
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(songs, "songs");
		this.id = id;
		this.name = name; // Required
		this.rus = rus; // Can be null
		this.number = number;
		this.songCount = songCount;
		this.songs = songs; // Required
	}
	
	@Override
	public int getId() {
		return this.id;
	}
}

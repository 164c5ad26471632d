/*
 * Extends Movie with the movie's song array and passes every shared field unchanged to Movie's
 * constructor. The null checks on name, rus, background, poster, link and songs run only after
 * super returns, so Movie's constructor sees those values first.
 */
package com.gardatra.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class MovieWithSongs extends Movie {
	
	private final Song[] songs;
	
	public final Song[] getSongs() {
		return this.songs;
	}
	
	public MovieWithSongs(int id, String name, String rus, boolean isPopular, int songCount, String background, String poster, String link, Song[] songs) {
		super(id, name, rus, isPopular, songCount, background, poster, link);
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(rus, "rus");
		Intrinsics.checkParameterIsNotNull(background, "background");
		Intrinsics.checkParameterIsNotNull(poster, "poster");
		Intrinsics.checkParameterIsNotNull(link, "link");
		Intrinsics.checkParameterIsNotNull(songs, "songs");
		this.songs = songs; // Required
	}
}

/*
 * One song with its artist, title and an optional url. The constructor throws when artist or name
 * is null but accepts a null url, so code reading getUrl must handle null. The id is exposed
 * through WithIdentifier.
 */
package com.gardatra.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class Song implements WithIdentifier {
	
	private final int id;
	
	private final String artist;
	
	private final String name;
	
	private final String url;
	
	public final String getArtist() {
		return this.artist;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final String getUrl() {
		return this.url;
	}
	
	public Song(int id, String artist, String name, String url) {
		Intrinsics.checkParameterIsNotNull(artist, "artist");
		Intrinsics.checkParameterIsNotNull(name, "name");
		this.id = id;
		this.artist = artist; // Required
		this.name = name; // Required
		this.url = url; // Can be null
	}
	
	@Override
	public int getId() {
		return this.id;
	}
}

/*
 * Extends Show with its seasons and forwards every other constructor argument to Show. Here poster
 * comes before background, the reverse of MovieWithSongs, so positional callers must mind the
 * order. The null checks on the strings and on seasons run after Show's constructor has returned.
 */
package com.gardatra.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShowWithSeasons extends Show {
	
	private final Season[] seasons;
	
	public final Season[] getSeasons() {
		return this.seasons;
	}
	
	public ShowWithSeasons(int id, String name, String rus, boolean isPopular, int seasonCount, int episodeCount, int songCount, String poster, String background, String link, Season[] seasons) {
		super(id, name, rus, isPopular, seasonCount, episodeCount, songCount, poster, background, link);
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(rus, "rus");
		Intrinsics.checkParameterIsNotNull(poster, "poster");
		Intrinsics.checkParameterIsNotNull(background, "background");
		Intrinsics.checkParameterIsNotNull(link, "link");
		Intrinsics.checkParameterIsNotNull(seasons, "seasons");
		this.seasons = seasons; // Required
	}
}

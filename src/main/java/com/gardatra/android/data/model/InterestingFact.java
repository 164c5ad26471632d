/*
 * Pairs a fact's text with the show it belongs to. The constructor throws when either of them is
 * null. There are no setters, so every field keeps its constructed value.
 */
package com.gardatra.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class InterestingFact implements WithIdentifier {
	
	private final int id;
	
	private final String text;
	
	private final Show show;
	
	public final String getText() {
		return this.text;
	}
	
	public final Show getShow() {
		return this.show;
	}
	
	public InterestingFact(int id, String text, Show show) {
		Intrinsics.checkParameterIsNotNull(text, "text");
		Intrinsics.checkParameterIsNotNull(show, "show");
		this.id = id;
		this.text = text; // Required
		this.show = show; // Required
	}
	
	@Override
	public int getId() {
		return this.id;
	}
}

/*
 * Holds one immutable int so it can be bound under a qualifier and injected.
 */
package com.gardatra.android.data.model;

public final class IntWrapper {
	
	private final int value;
	
	public final int getValue() {
		return this.value;
	}
	
	public IntWrapper(int value) {
		this.value = value;
	}
}

/*
 * Declares one cleanup call that implementers run on demand.
 */
package com.gardatra.android.presentation.base;

public interface Cleanable {
	void cleanup();
}

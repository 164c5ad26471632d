package com.gardatra.android.data.model;

/**
 * Items with an integer id.
 */
public interface WithIdentifier {
	
	int getId();
	
}

package com.gardatra.android.data.model;

/**
 * Common accessors for items with names, artwork and a link.
 */
public interface WithAuxiliaryFields extends WithIdentifier {
	
	String getBackground();
	
	String getLink();
	
	String getName();
	
	String getPoster();
	
	String getRus();
	
}

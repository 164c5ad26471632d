/*
 * Gives each model an integer id, which Java code reads through getId.
 */
package com.gardatra.android.data.model

interface WithIdentifier {
	
	val id: Int
	
}

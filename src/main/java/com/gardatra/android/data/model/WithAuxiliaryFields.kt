/*
 * Adds the display strings name, rus, poster, background and link to an identified item.
 */
package com.gardatra.android.data.model

interface WithAuxiliaryFields : WithIdentifier {
	
	val background: String
	
	val link: String
	
	val name: String
	
	val poster: String
	
	val rus: String
	
}

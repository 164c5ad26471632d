/*
 * Models a movie entry that Gson parses, mapping JSON keys such as name_rus, is_popular and
 * song_count to properties, and gives it value equality over all eight constructor fields. equals
 * and hashCode read the same fields, so equal movies hash alike and work as set or map keys.
 */
package com.gardatra.android.data.model

import com.google.gson.annotations.SerializedName
import com.gardatra.android.extensions.toInt

open class Movie(
        override val id: Int,
        override val name: String,
        @SerializedName("name_rus") override val rus: String,
        @SerializedName("is_popular") val isPopular: Boolean,
        @SerializedName("song_count") val songCount: Int,
        override val background: String,
        override val poster: String,
        override val link: String) : WithAuxiliaryFields {

    /**
     * Two Movies are equal only when they have the same runtime class and equal fields, so a
     * subclass instance never equals a plain Movie.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Movie
        return id == other.id && name == other.name && rus == other.rus && isPopular == other.isPopular &&
                songCount == other.songCount && poster == other.poster && background == other.background && link == other.link
    }

    /**
     * Starts at 17 and folds in each field as result = 31 * result + fieldHash, in the same order
     * as equals, so after id = 5 the value is 31 * 17 + 5 = 532. isPopular enters through the
     * toInt extension.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + rus.hashCode()
        result = 31 * result + isPopular.toInt()
        result = 31 * result + songCount.hashCode()
        result = 31 * result + poster.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }
}

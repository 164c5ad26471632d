/*
 * Models a show entry that Gson parses, mapping name_rus, is_popular, season_count, episode_count
 * and song_count to properties, and gives it value equality over all ten constructor fields. In
 * this constructor poster comes before background, the reverse of Movie, so positional calls must
 * follow this order. equals and hashCode cover the same fields, so equal shows hash alike.
 */
package com.gardatra.android.data.model

import com.google.gson.annotations.SerializedName
import com.gardatra.android.extensions.toInt

open class Show(
        override val id: Int,
        override val name: String,
        @SerializedName("name_rus") override val rus: String,
        @SerializedName("is_popular") val isPopular: Boolean,
        @SerializedName("season_count") val seasonCount: Int,
        @SerializedName("episode_count") val episodeCount: Int,
        @SerializedName("song_count") val songCount: Int,
        override val poster: String,
        override val background: String,
        override val link: String) : WithAuxiliaryFields {

    /**
     * Two Shows are equal only when they have the same runtime class and equal fields, so a
     * subclass instance never equals a plain Show.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Show
        return id == other.id && name == other.name && rus == other.rus && isPopular == other.isPopular &&
                seasonCount == other.seasonCount && episodeCount == other.episodeCount && songCount == other.songCount &&
                poster == other.poster && background == other.background && link == other.link
    }

    /**
     * Uses the same 17/31 chain as equals, in the same field order, so the first step gives 31 *
     * 17 + id. isPopular is folded in through the toInt extension, and every other field through
     * its hashCode.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + rus.hashCode()
        result = 31 * result + isPopular.toInt()
        result = 31 * result + seasonCount.hashCode()
        result = 31 * result + episodeCount.hashCode()
        result = 31 * result + songCount.hashCode()
        result = 31 * result + poster.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }
}

/*
 * Models a playlist listing read through Gson, made of two lists of Playlist entries whose type
 * strings map to enums through SerializedName.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class MastPlaylistResponse(val items: List<Playlist>,
                                val featuredContent: List<Playlist>) {

    /**
     * type and displayType are nullable because Gson gives null for a string that matches no
     * annotated constant.
     */
    data class Playlist(val title: String,
                        val type: VideoType?,
                        val displayType: DisplayType?,
                        val url: String,
                        val hideSpoilers: Boolean)

    /**
     * Gson matches the lowercase JSON strings, so "svod" and "archive" are valid here but not as a
     * DisplayType.
     */
    enum class VideoType {
        @SerializedName("vod")      VOD,
        @SerializedName("svod")     SVOD,
        @SerializedName("game")     GAME,
        @SerializedName("archive")  ARCHIVE
    }

    enum class DisplayType {
        @SerializedName("vod")      VOD,
        @SerializedName("game")     GAME,
        /**
         * "featured" is valid only for displayType; the same string under type becomes null.
         */
        @SerializedName("featured") FEATURED
    }
}

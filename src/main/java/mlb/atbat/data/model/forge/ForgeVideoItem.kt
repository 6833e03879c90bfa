/*
 * Gson-mapped model of one Forge video entry, carrying tags, optional fields and two optional
 * thumbnails.
 */
package mlb.atbat.data.model.forge

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * altThumbnail is filled from the JSON key image and is a var, so it alone can be replaced after
 * parsing.
 */
data class ForgeVideoItem(
    val type: String,
    val selfUrl: String,
    val slug: String,
    val title: String,
    val tags: List<ForgeTags>,
    val fields: ForgePlaylistResponse.VideoField? = null,
    val createdBy: String,
    val lastUpdatedBy: String,
    val lastUpdatedDate: DateTime,
    val contentDate: DateTime,
    val featured: Int,
    val thumbnail: Thumbnail? = null,
    @SerializedName("image")
    var altThumbnail: Thumbnail? = null,
)

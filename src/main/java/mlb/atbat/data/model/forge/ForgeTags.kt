/*
 * Plain data record of a tag's URL, title and slugs, reusing the playlist's external reference
 * type.
 */
package mlb.atbat.data.model.forge

import com.google.gson.JsonObject

data class ForgeTags(
    val selfUrl: String,
    val title: String,
    val slug: String,
    val neutralSlug: String,
    val externalSourceName: String,
    val externalSourceReference: ForgePlaylistResponse.ExternalRef,
    val extraData: JsonObject? = null
)

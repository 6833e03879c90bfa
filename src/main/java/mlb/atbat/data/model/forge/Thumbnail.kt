/*
 * Image asset model whose properties are all nullable, with overriddenFormats left as a raw Gson
 * JsonObject.
 */
package mlb.atbat.data.model.forge

import com.google.gson.JsonObject

data class Thumbnail(
    val title: String?,
    val templateUrl: String?,
    val thumbnailUrl: String?,
    val format: String?,
    val overriddenFormats: JsonObject? = null,
    val slug: String?,
    val selfUrl: String?
)

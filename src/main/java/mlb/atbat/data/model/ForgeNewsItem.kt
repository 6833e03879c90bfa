/*
 * Models one news entry with nested thumbnail and tag objects; SerializedName maps the hyphenated
 * JSON keys shared-url and mobile-url onto camel-case properties.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class ForgeNewsItem(
    val type: String,
    val contentDate: String,
    val byline: String,
    val headline: String,
    val summary: String,
    @SerializedName("shared-url")
    val sharedUrl: String,
    @SerializedName("mobile-url")
    val mobileUrl: String,
    val thumbnail: Thumbnail,
    val editorialImpact: String,
    val slug: String,
    val itemTags: ItemTags,
) {
    data class Thumbnail(
        val format: String,
        val selfUrl: String,
        val slug: String,
        val templateUrl: String,
        val thumbnailUrl: String,
        val title: String,
    )

    /**
     * newsType is declared nullable, so callers must handle a missing tag list.
     */
    data class ItemTags(
        val newsType: List<String>?,
    )
}

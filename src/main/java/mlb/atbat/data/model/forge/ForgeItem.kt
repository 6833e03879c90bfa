/*
 * Describes one content item, nesting its references and text fields; every top-level parameter
 * has a default, so an empty item can be built.
 */
package mlb.atbat.data.model.forge

import org.joda.time.DateTime

/**
 * lastUpdatedDate defaults to the current time, so two otherwise-default items built at different
 * moments compare unequal.
 */
data class ForgeItem(
    val title: String = "",
    val slug: String? = null,
    val tags: List<ForgeTags> = listOf(),
    val references: ForgeReferences = ForgeReferences(null, null, null),
    val fields: ForgeFields? = null,
    val createdBy: String = "",
    val lastUpdatedBy: String = "",
    val lastUpdatedDate: DateTime = DateTime.now(),
    val featured: Int = 0,
    val thumbnail: Thumbnail? = null,
    val entityCode: String = ""
) {
    /**
     * No defaults here, so each list must be passed, even as null.
     */
    data class ForgeReferences(
        val video: List<ForgeVideoItem>?,
        val alternateThumbnail: List<ForgeVideoItem>?,
        val alternateThumbnail2: List<ForgeVideoItem>?
    ) {

    }

    data class ForgeFields(
        val heading: String? = null,
        val text: String? = null,
        val url: String? = null
    ) {

    }
}

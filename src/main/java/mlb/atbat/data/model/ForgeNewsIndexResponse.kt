/*
 * Decoded news index: one list of news items, with no other fields.
 */
package mlb.atbat.data.model

data class ForgeNewsIndexResponse(
    val list: List<ForgeNewsItem>,
)

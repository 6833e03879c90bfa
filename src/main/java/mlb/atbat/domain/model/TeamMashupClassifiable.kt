/*
 * Lets every mashup item report its category and an optional list image URL.
 */
package mlb.atbat.domain.model

interface TeamMashupClassifiable {

    val dataType: TeamMashupDataType
    fun defaultListItemImageUrl(): String?
}

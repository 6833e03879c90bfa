/*
 * Holds one All-Star team's branding record for kotlinx.serialization; every field is nullable and
 * defaults to null, so absent keys still decode.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

/**
 * The plugin generates this class's serializer from the constructor properties.
 */
@Serializable
data class AllstarTeam(
    val capLogos: CapLogos? = null,
    val club: String? = null,
    val clubFullName: String? = null,
    val fileCode: String? = null,
    val sportCode: String? = null,
    val teamCode: String? = null,
    val teamColors: TeamColors? = null,
    val teamID: Int? = null,
    val wordmarks: Wordmarks? = null
)

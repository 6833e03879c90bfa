/*
 * Serializable club branding payload; every field defaults to null, so absent keys still decode.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

@Serializable
data class MlbBrandingResponse(
    val clubFullName: String? = null,
    val mlbtv: Mlbtv? = null,
    val teamColors: TeamColors? = null,
)

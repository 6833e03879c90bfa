/*
 * Serializable top-level branding payload; every section defaults to null, so missing keys still
 * decode.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

@Serializable
data class BrandingServiceResponse(
    val allstarTeams: List<AllstarTeam>? = null,
    val mlb: MlbBrandingResponse? = null,
    val options: Options? = null,
    val teams: List<Team>? = null
)

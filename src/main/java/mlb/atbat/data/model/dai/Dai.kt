/*
 * Carries a playlist URL, enable and outage flags, stream identifiers and a CDN list.
 */
package mlb.atbat.data.model.dai

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson fills url from the JSON key originalMasterPlaylist.
 */
@Serializable
data class Dai(
    @SerializedName("originalMasterPlaylist")
    val url: String?,
    val enabled: Boolean,
    val gamOutage: Boolean,
    val assetKey: String?,
    val cdns: List<Cdn>,
    val videoId: String?,
    val cmsId: Int,
    val type: String
)

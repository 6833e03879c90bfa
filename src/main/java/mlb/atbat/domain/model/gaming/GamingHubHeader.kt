/*
 * Holds one game hub header; only the logo, sponsor and background images and the link may be left
 * null.
 */
package mlb.atbat.domain.model.gaming

import mlb.atbat.domain.model.gaming.enums.GameHubHeaderType

/**
 * Each image slot is a RemoteImageModel, so it carries both light and dark URLs.
 */
data class GamingHubHeader(
    val gameId : String,
    val type : GameHubHeaderType,
    val description : String,
    val title : String,
    val logo : RemoteImageModel? = null,
    val sponsorImage : RemoteImageModel? = null,
    val backgroundImage : RemoteImageModel? = null,
    val link : String? = null
)

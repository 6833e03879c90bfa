/*
 * Holds one video feed entry as decoded by kotlinx.serialization, with media identifiers, state,
 * per-network authorization flags, free-game details and blackout or entitlement status.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode as null and an empty object decodes
 * without error; the three nested free-game types must also be serializable.
 */
@Serializable
data class EpgV3VideoFeed(
    val contentId: String? = null,
    val mediaId: String? = null,
    val mediaFeedType: String? = null,
    val mediaState: String? = null,
    val mediaFeedSubType: String? = null,
    val callLetters: String? = null,
    val foxAuthRequired: Boolean? = null,
    val tbsAuthRequired: Boolean? = null,
    val espnAuthRequired: Boolean? = null,
    val fs1AuthRequired: Boolean? = null,
    val mlbnAuthRequired: Boolean? = null,
    val abcAuthRequired: Boolean? = null,
    val espn2AuthRequired: Boolean? = null,
    val freeGame: Boolean? = null,
    val blackedOut: Boolean? = null,
    val entitled: Boolean? = null,
    val appletv: AppleFreeGame? = null,
    val peacock: PeacockFreeGame? = null,
    val youtube: YouTubeFreeGame? = null,
    val inMarket: Boolean? = null,
)

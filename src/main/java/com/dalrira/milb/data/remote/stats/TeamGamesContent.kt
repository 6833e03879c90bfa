/*
 * A game's content block, holding only its media, which may be absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class TeamGamesContent(
    val media: TeamGamesMedia? = null
)

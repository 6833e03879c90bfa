/*
 * Decodes one media feed entry; every property has a default, so keys absent from the JSON become
 * null or false.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class TeamGamesEpgItem(
    val mediaFeedType: String? = null,
    val freeGame: Boolean = false,
    val contentId: String? = null,
    val id: Int? = null,
    val mediaState: String? = null,
    val mediaId: String? = null,
)

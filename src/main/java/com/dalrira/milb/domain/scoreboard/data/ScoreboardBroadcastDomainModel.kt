package com.dalrira.milb.domain.scoreboard.data

/**
 * Represents the audio and video broadcast availability of a game.
 */
data class ScoreboardBroadcastDomainModel(
    val audioBroadcastUrl: String? = null,
    val audioBroadcast: Boolean,
    val videoBroadcast: Boolean
)

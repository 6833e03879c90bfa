package com.dalrira.milb.domain.notifications.data

/**
 * Represents one notification channel.
 */
data class NotificationChannelDomainModel(
    /**
     * The id of the notification channel.
     * For team channels it is the team id, for editorial channels it is an empty string.
     */
    val id: String,

    /**
     * The group type of the channel (team or general)
     */
    val groupType: NotificationGroupType,

    /**
     * The type of the channel (game start, editorial, etc.)
     */
    val channelType: NotificationChannelType,

    /**
     * Example: "firstpitch.milb.team_25.event.game.start"
     * Editorial channels will not have a team id in the tag, instead it is "firstpitch.milbxxx.event.editorial"
     */
    val tag: String,
)

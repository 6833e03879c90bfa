package com.dalrira.milb.domain.notifications.data

/**
 * Notification channel types of the app currently.
 */
enum class NotificationChannelType {
    /**
     * Used when the channel type can't be determined.
     */
    UNKNOWN,

    /**
     * Only one channel available and the tag has no team id in it.
     */
    EDITORIAL_CHANNEL,

    /**
     * For all channels like team_19.event.game.start, team_19.event.game.end
     */
    TEAM_GAME_START,
    /**
     * Each value here pairs with one tag suffix in NotificationChannelDomainMapper.
     */
    TEAM_GAME_END,
    TEAM_LEAD_CHANGE,
    TEAM_SCORE_CHANGE,
}

package com.dalrira.milb.domain.notifications.data

/**
 * Groups of notification channel types.
 */
enum class NotificationGroupType {
    /**
     * Used when the group type can't be determined.
     */
    UNKNOWN,

    /**
     * The single editorial channel is under this group type.
     */
    GENERAL,

    /**
     * For all team-based channels like team_19.event.game.start, team_19.event.game.end, ....
     */
    TEAM,
}

/*
 * Converts between notification channel tag strings and NotificationChannelDomainModel in both
 * directions: from a tag it works out the id, group and channel type, and from an id and channel
 * type it builds the tag. Both directions share the constants below. The editorial channel is one
 * fixed tag. A team channel tag is the team prefix, then the team id, then one of four event
 * suffixes. The object holds no state, so any method can be called in any order.
 */
package com.dalrira.milb.domain.notifications.data

/**
 * Maps parts of a notification channel state into a [NotificationChannelDomainModel].
 */
object NotificationChannelDomainMapper {
    /**
     * Tag parsing compares this by equality only. It does not start with TEAM_TAG_PREFIX, so it
     * never reaches the team branches.
     */
    private const val EDITORIAL_CHANNEL_TAG = "firstpitch.milbxxx.event.editorial"
    /**
     * A team tag is this prefix, then the team id, then exactly one of the four suffixes below.
     * The parsing methods test prefix and suffix, and prepareChannelTag concatenates them.
     */
    private const val TEAM_TAG_PREFIX = "firstpitch.milb.team_"
    private const val TEAM_TAG_SUFFIX_GAME_START = ".event.game.start"
    private const val TEAM_TAG_SUFFIX_GAME_END = ".event.game.end"
    private const val TEAM_TAG_SUFFIX_LEAD_CHANGE = ".event.game.pushleadchange"
    private const val TEAM_TAG_SUFFIX_SCORE_CHANGE = ".event.game.pushscorechange"

    /**
     * Maps the tag into a [NotificationChannelDomainModel] instance
     */
    fun map(tag: String): NotificationChannelDomainModel {
        // Each field is derived separately, so they can disagree. For example,
        // "firstpitch.milb.team_25.event.other" gives id "", groupType TEAM and channelType
        // UNKNOWN, because the group only checks the prefix.
        return NotificationChannelDomainModel(
            id = getIdFromTag(tag),
            groupType = getChannelGroupTypeFromTag(tag),
            channelType = getChannelTypeFromTag(tag),
            tag = tag,
        )
    }

    /**
     * Creates a [NotificationChannelDomainModel] from the given parameters.
     * It uses the [channelType] to generate the [NotificationChannelDomainModel.tag]
     * instead of inspecting the tag to get the [NotificationChannelDomainModel.channelType] as
     * in the overloaded method above.
     */
    fun map(
        id: String,
        channelType: NotificationChannelType,
        groupType: NotificationGroupType,
    ): NotificationChannelDomainModel {
        // groupType is stored as given and is not checked against channelType;
        // getChannelGroupTypeFromChannelType returns the matching group. For UNKNOWN the tag is
        // "", and for EDITORIAL_CHANNEL the id does not appear in the tag.
        val tag = prepareChannelTag(id, channelType)

        return NotificationChannelDomainModel(
            id = id,
            groupType = groupType,
            channelType = channelType,
            tag = tag,
        )
    }

    /**
     * In the case of [NotificationChannelType.TEAM_GAME_START] channel the full tag is
     * "firstpitch.milb.team_25.event.game.start", it returns only the team id (25 in this case).
     * Returns empty string for tags that don't follow the pattern above which is for
     * team-based notification channels.
     */
    fun getIdFromTag(tag: String): String {
        return when {
            // Trace for "firstpitch.milb.team_25.event.game.start": substringAfter gives
            // "25.event.game.start", then substringBefore gives "25". Both calls split at the
            // first occurrence, so an id that itself contains the prefix or the suffix would be
            // cut short.
            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_GAME_START) -> {
                tag
                    .substringAfter(TEAM_TAG_PREFIX)
                    .substringBefore(TEAM_TAG_SUFFIX_GAME_START)
            }

            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_GAME_END) -> {
                tag
                    .substringAfter(TEAM_TAG_PREFIX)
                    .substringBefore(TEAM_TAG_SUFFIX_GAME_END)
            }

            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_LEAD_CHANGE) -> {
                tag
                    .substringAfter(TEAM_TAG_PREFIX)
                    .substringBefore(TEAM_TAG_SUFFIX_LEAD_CHANGE)
            }

            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_SCORE_CHANGE) -> {
                tag
                    .substringAfter(TEAM_TAG_PREFIX)
                    .substringBefore(TEAM_TAG_SUFFIX_SCORE_CHANGE)
            }

            else -> {
                ""
            }
        }
    }

    fun getChannelGroupTypeFromTag(tag: String): NotificationGroupType {
        return when {
            // Only an exact match is GENERAL; near-miss tags fall through to UNKNOWN.
            tag == EDITORIAL_CHANNEL_TAG -> NotificationGroupType.GENERAL
            // The prefix alone decides TEAM, whatever suffix follows.
            tag.startsWith(TEAM_TAG_PREFIX) -> NotificationGroupType.TEAM
            else -> NotificationGroupType.UNKNOWN
        }
    }

    fun getChannelTypeFromTag(tag: String): NotificationChannelType {
        return when {
            tag == EDITORIAL_CHANNEL_TAG -> {
                NotificationChannelType.EDITORIAL_CHANNEL
            }

            // Uses the same prefix and suffix tests as getIdFromTag, so a tag gets a team channel
            // type exactly when a team id is extracted for it.
            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_GAME_START) -> {
                NotificationChannelType.TEAM_GAME_START
            }

            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_GAME_END) -> {
                NotificationChannelType.TEAM_GAME_END
            }

            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_LEAD_CHANGE) -> {
                NotificationChannelType.TEAM_LEAD_CHANGE
            }

            tag.startsWith(TEAM_TAG_PREFIX) && tag.endsWith(TEAM_TAG_SUFFIX_SCORE_CHANGE) -> {
                NotificationChannelType.TEAM_SCORE_CHANGE
            }

            else -> {
                NotificationChannelType.UNKNOWN
            }
        }
    }

    fun prepareChannelTag(id: String, channelType: NotificationChannelType): String {
        // The when has no else, so adding a NotificationChannelType value will not compile until
        // it gets a branch here and in the two methods below. The id is not checked: an empty id
        // gives "firstpitch.milb.team_.event.game.start".
        return when (channelType) {
            NotificationChannelType.UNKNOWN -> {
                ""
            }

            NotificationChannelType.EDITORIAL_CHANNEL -> {
                EDITORIAL_CHANNEL_TAG
            }

            NotificationChannelType.TEAM_GAME_START -> {
                "$TEAM_TAG_PREFIX${id}${TEAM_TAG_SUFFIX_GAME_START}"
            }

            NotificationChannelType.TEAM_GAME_END -> {
                "$TEAM_TAG_PREFIX${id}${TEAM_TAG_SUFFIX_GAME_END}"
            }

            NotificationChannelType.TEAM_LEAD_CHANGE -> {
                "$TEAM_TAG_PREFIX${id}${TEAM_TAG_SUFFIX_LEAD_CHANGE}"
            }

            NotificationChannelType.TEAM_SCORE_CHANGE -> {
                "$TEAM_TAG_PREFIX${id}${TEAM_TAG_SUFFIX_SCORE_CHANGE}"
            }
        }
    }

    /**
     * Returns the [NotificationGroupType] for the given [NotificationChannelType].
     */
    fun getChannelGroupTypeFromChannelType(
        channelType: NotificationChannelType,
    ) = when (channelType) {
        // For team tags with a known suffix and for the editorial tag, this agrees with
        // getChannelGroupTypeFromTag applied to the tag prepareChannelTag builds.
        NotificationChannelType.UNKNOWN -> {
            NotificationGroupType.UNKNOWN
        }

        NotificationChannelType.EDITORIAL_CHANNEL -> {
            NotificationGroupType.GENERAL
        }

        NotificationChannelType.TEAM_GAME_START,
        NotificationChannelType.TEAM_GAME_END,
        NotificationChannelType.TEAM_LEAD_CHANGE,
        NotificationChannelType.TEAM_SCORE_CHANGE,
        -> NotificationGroupType.TEAM
    }

    /**
     * Returns all types of [NotificationChannelType] in the given [groupType].
     */
    fun getChannelTypesInGroup(
        groupType: NotificationGroupType,
    ): List<NotificationChannelType> {
        // Inverse of getChannelGroupTypeFromChannelType for GENERAL and TEAM. UNKNOWN returns an
        // empty list even though the UNKNOWN channel type maps to the UNKNOWN group. The team list
        // follows the enum's declaration order.
        return when (groupType) {
            NotificationGroupType.UNKNOWN -> {
                emptyList()
            }

            NotificationGroupType.GENERAL -> {
                listOf(
                    NotificationChannelType.EDITORIAL_CHANNEL,
                )
            }

            NotificationGroupType.TEAM -> {
                listOf(
                    NotificationChannelType.TEAM_GAME_START,
                    NotificationChannelType.TEAM_GAME_END,
                    NotificationChannelType.TEAM_LEAD_CHANGE,
                    NotificationChannelType.TEAM_SCORE_CHANGE,
                )
            }
        }
    }
}

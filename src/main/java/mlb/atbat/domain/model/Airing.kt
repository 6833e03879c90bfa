/*
 * Describes one playable audio or video airing, with its milestones, caption languages and audio
 * tracks. Its methods scan the milestone list from the end to find the latest inning boundary or
 * broadcast start. Nested enums turn type and language strings into enum values, falling back to
 * UNKNOWN and logging a warning.
 */
package mlb.atbat.domain.model

import java.util.Locale

import org.joda.time.DateTime

import timber.log.Timber

data class Airing(val type: AiringType,
                  val feedType: MediaFeedType,
                  val mediaId: String,
                  val eventId: String,
                  val contentId: String,
                  val title: String,
                  val uri: String,
                  val callSign: String,
                  val feedLanguage: FeedLanguage,
                  val isLive: Boolean,
                  val startDate: DateTime,
                  val milestones: List<Milestone> = listOf(),
                  val captionLanguages: List<String> = listOf(),
                  val audioTracks: List<AudioTrack> = listOf()) {

    /**
     * Looks only at the latest INNING_START or INNING_END milestone. For example, [START, END,
     * START] gives null because the latest match is a start, while [START, END] gives that END's
     * absoluteTime.
     */
    fun lastInningTime() = milestones.findLast {
        it.type == MilestoneType.INNING_START ||  it.type == MilestoneType.INNING_END
    }?.run {
        if (type == MilestoneType.INNING_END) {
            absoluteTime
        } else {
            null
        }
    }

    /**
     * Follows the same rule as lastInningTime but returns offsetTime in place of absoluteTime.
     */
    fun lastInningTimeWithOffset() = milestones.findLast {
        it.type == MilestoneType.INNING_START ||  it.type == MilestoneType.INNING_END
    }?.run {
        if (type == MilestoneType.INNING_END) {
            offsetTime
        } else {
            null
        }
    }

    /**
     * Turns the broadcast-start offset into milliseconds, so an offset of 12 gives 12000. It gives
     * 0L when no BROADCAST_START milestone exists.
     */
    fun broadcastStartPosition() = broadcastStartTimeWithOffset()?.times(SECONDS_TO_MILLIS) ?: 0L

    private fun broadcastStartTimeWithOffset(): Long? {
        return milestones.findLast {
            it.type == MilestoneType.BROADCAST_START
        }?.offsetTime
    }

    enum class AiringType {
        VIDEO,
        AUDIO,
        UNKNOWN;

        companion object {
            private val map = values().associateBy(AiringType::name)
            /**
             * The match is exact and case-sensitive, so "video" resolves to UNKNOWN and logs a
             * warning.
             */
            fun from(type: String): AiringType = map.getOrElse(type) {
                Timber.w("Unknown airing type :$type")
                UNKNOWN
            }

        }
    }

    enum class FeedLanguage(val names: List<String>) {
        ENGLISH(listOf("EN", "ENGLISH")),
        SPANISH(listOf("ES", "SPANISH")),
        UNKNOWN(listOf());

        companion object {
            /**
             * Upper-casing with Locale.ROOT lets "es" or "Spanish" match SPANISH under any device
             * locale. UNKNOWN's empty names list never matches, so only the fallback can return
             * it.
             */
            fun from(type: String): FeedLanguage = values()
                    .firstOrNull { type.uppercase(Locale.ROOT) in it.names } ?: UNKNOWN.also {
                Timber.w("Unknown feed language type :$type")
            }

        }
    }

    companion object {
        /**
         * Scales the seconds-based offsetTime for broadcastStartPosition.
         */
        private const val SECONDS_TO_MILLIS = 1000
    }
}

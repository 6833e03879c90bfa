/*
 * Immutable record of one play event: its details, ball-strike count, pitch data, position, timing
 * and outcome flags. Every field is nullable and defaults to null, so any subset may be supplied.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

/**
 * These outcome flags are separate from those in details; nothing keeps the two in agreement.
 */
data class PlayEvent(
        val details: PlayEventDetails? = null,
        val count: Count? = null,
        val pitchData: PitchData? = null,
        val index: Int? = null,
        val pitchNumber: Int? = null,
        val startTime: DateTime? = null,
        val endTime: DateTime? = null,
        val isInPlay: Boolean? = null,
        val isStrike: Boolean? = null,
        val isBall: Boolean? = null,
        val isPitch: Boolean? = null,
        val type: String? = null
)

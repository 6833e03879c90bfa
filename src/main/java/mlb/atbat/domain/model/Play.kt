/*
 * Describes one at-bat: the batter, the pitcher, the count, its pitch events, its timing and the
 * scores.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

/**
 * Index and scores are Int and times are Joda DateTime; all default to null, so isComplete may be
 * absent.
 */
data class Play(
    val count: Count? = null,
    val batter: Player? = null,
    val pitcher: Player? = null,
    val playEvents: List<PlayEvent>? = null,
    val atBatIndex: Int? = null,
    val endTime: DateTime? = null,
    val startTime: DateTime? = null,
    val isComplete: Boolean? = null,
    val playResult: String? = null,
    val playDescription: String? = null,
    val awayScore: Int? = null,
    val homeScore: Int? = null
)

/*
 * Record of one timed event, held as both an absolute DateTime and a Long offset.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

data class Milestone(
    val title: String,
    val type: MilestoneType,
    val absoluteTime: DateTime,
    val offsetTime: Long,
    val inningNumber: String
)

/*
 * Holds a Long resume point and an optional Joda DateTime absolute point.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

data class ResumeBookmark(
        val resumePoint: Long,
        val absolutePoint: DateTime?
)

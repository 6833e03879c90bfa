/*
 * Holds one show entry: content id, optional start time and an availability flag.
 */
package mlb.atbat.domain.model.shows

import org.joda.time.DateTime

data class GameShow(
    val contentId: String,
    val startTime: DateTime?,
    val hasShow: Boolean,
)

package mlb.atbat.media.player

const val LIVE_DURATION_OFFSET = 15_000L
/**
 * Sits 3_000 above LIVE_DURATION_OFFSET.
 */
const val DEFAULT_LIVE_DURATION_THRESHOLD = 18_000L
/**
 * Tied to the offset, so changing it moves this threshold too.
 */
const val LIVE_SEEK_THRESHOLD = LIVE_DURATION_OFFSET

package mlb.atbat.media.audio

const val AUDIO_NOTIFICATION_ID = 117343
const val AUDIO_SERVICE_RETRY_MAX_COUNT = 5

/** Media Browser Service */

const val ROOT_ID = "/"
const val CLEAR = "clear"
const val LOAD_AUDIO_FOR_DATE = "loadAudioForDate"
/**
 * Two-digit month and day, then four-digit year, separated by slashes.
 */
const val DATE_FORMAT = "MM/dd/yyyy"

const val ERROR_KEY = "error"
const val MESSAGE_KEY = "message"
const val DATE_STRING_KEY = "date"
const val DATE_FORMAT_KEY = "dateFormat"
const val USER_ID_KEY = "userId"
const val BROWSER_ID_KEY = "browserId"
const val OVERWRITE_KEY = "overwrite"

const val RESUME_POSITION_KEY = "resumePosition"

/**
 * Both skips are 15 000 ms, equal to the 15 s defaults in MediaSessionClient.
 */
const val SKIP_BACKWARD_MS: Long = 15000L
const val SKIP_FORWARD_MS: Long = 15000L

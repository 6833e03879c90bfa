/*
 * Reports the outcome of a media session step as a Status, with an optional message and exception.
 * Status.fromString maps text to a constant without regard to case.
 */
package mlb.atbat.domain.model.media

import mlb.atbat.domain.exception.MediaPlaybackException

data class MediaSessionEvent(
        val status: Status,
        val message: String? = null,
        val mediaPlaybackException: MediaPlaybackException? = null
) {
    /**
     * The exception is left out, so two events may print the same text.
     */
    override fun toString(): String {
        return "Media session event: status=${status.name}, message=\"$message\""
    }

    enum class Status {
        CLEAR_SUCCESS,
        CLEAR_FAILURE,
        LOAD_SUCCESS,
        LOAD_FAILURE,
        BROWSE_SUCCESS,
        BROWSE_FAILURE,
        PREPARE_SUCCESS,
        PREPARE_FAILURE,
        CANCELLED,
        UNKNOWN;

        companion object {
            fun fromString( name: String? ): Status {
                values().forEach {
                    if (it.name.equals(name, ignoreCase = true)) {
                        return it
                    }
                }

                // Null or unmatched names fall back to UNKNOWN, while "load_success" gives
                // LOAD_SUCCESS.
                return UNKNOWN
            }
        }
    }
}

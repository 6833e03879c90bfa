/*
 * User choice of video quality, mapped to an optional bitrate cap. The stored preference string is
 * parsed leniently, so every input yields a valid value.
 */
package mlb.atbat.util

import android.content.Context

enum class VideoQuality {
    AUTO,
    MEDIUM,
    LOW;

    companion object {
        private const val BITRATE_MEDIUM = 1_326_104
        private const val BITRATE_LOW =    663_052

        /**
         * The match ignores case, so "medium" gives MEDIUM; blank and unrecognized input both fall
         * back to AUTO.
         */
        fun fromString(input: String): VideoQuality {
            return if (input.isBlank()) {
                AUTO
            } else {
                try {
                    valueOf(input.uppercase())
                } catch (e: IllegalArgumentException) {
                    AUTO
                }
            }
        }

        fun getVideoBitrate(context: Context): Int? {
            val videoQuality = SharedPreferencesManager.getVideoQuality(context)
            return when (fromString(videoQuality)) {
                // Null means no cap, which leaves bitrate selection to the caller.
                AUTO -> null
                MEDIUM -> BITRATE_MEDIUM
                // LOW is exactly half of MEDIUM.
                LOW -> BITRATE_LOW
            }
        }
    }
}

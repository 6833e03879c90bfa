/*
 * Lists the places from which authentication can be opened, and turns lowercase snake_case strings
 * into those values.
 */
package com.dalrira.milb.ui.authentication

enum class AuthOpenFrom {
    EPG,
    ONBOARDING,
    SETTINGS,
    MILB_TV_SCOREBOARD,
    VIDEO_PLAYER,
    ;

    companion object {
        /**
         * Only these exact lowercase strings match; null or any other text, even "EPG", throws
         * IllegalArgumentException.
         */
        fun fromString(openFromString: String?) =
            when (openFromString) {
                "epg" -> EPG
                "video_player" -> VIDEO_PLAYER
                "onboarding" -> ONBOARDING
                "settings" -> SETTINGS
                "milb_tv_scoreboard" -> MILB_TV_SCOREBOARD
                else -> throw IllegalArgumentException("Unknown OpenFrom String")
            }
    }
}

/*
 * Names five player states, from playing to ended, as plain enum values.
 */
package com.dalrira.milb.domain.conviva.custom

enum class PlayerAnalyticsState {
    STATE_PLAYING,
    STATE_BUFFERING,
    STATE_STOPPED,
    STATE_PAUSED,
    STATE_ENDED
}

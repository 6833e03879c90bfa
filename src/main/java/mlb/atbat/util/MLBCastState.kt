package mlb.atbat.util

/**
 * Cast session events that the cast listener reports to the cast manager.
 */
enum class MLBCastState {
    STARTING_SESSION,
    STARTING_PLAYBACK,
    SESSION_FAILURE,
    SESSION_ENDED
}

/*
 * Sealed set of two singleton failure values, not throwables, for exhaustive when.
 */
package mlb.atbat.domain.exception

sealed class WatchContentsError {
    object EpgFailure : WatchContentsError()
    object PlaylistFailure : WatchContentsError()
}

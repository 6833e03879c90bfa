/*
 * Access outcomes for a game: available, not entitled, local or national blackout, MVPD required,
 * or unknown.
 */
package mlb.atbat.domain.enumerable

enum class GameAccessStatus {
    AVAILABLE,
    NOT_ENTITLED,
    LOCAL_BLACK_OUT,
    NATIONAL_BLACK_OUT,
    MVPD_REQUIRED,
    UNKNOWN
}

/*
 * Three playlist display kinds: VOD, FEATURED and GAME.
 */
package mlb.atbat.domain.enumerable

enum class PlaylistDisplayType {
    VOD,
    FEATURED,
    GAME
}

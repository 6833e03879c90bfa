/*
 * Three display kinds with no extra data: VOD, FEATURED and GAME.
 */
package mlb.atbat.domain.enumerable

enum class DisplayType {
    VOD,
    FEATURED,
    GAME
}

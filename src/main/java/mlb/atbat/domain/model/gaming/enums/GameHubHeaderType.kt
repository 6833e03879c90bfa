/*
 * Lists the two header kinds, GAME and GENERAL.
 */
package mlb.atbat.domain.model.gaming.enums

enum class GameHubHeaderType {
     GAME,
     GENERAL
}

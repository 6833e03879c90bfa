/*
 * Pairs a followed player's id with its position in the ordering.
 */
package mlb.atbat.data.database.entities

data class FollowedPlayersSetting(
    val playerId: Int,
    val playerOrder: Int
)

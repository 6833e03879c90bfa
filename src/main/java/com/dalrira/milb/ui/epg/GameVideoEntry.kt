/*
 * Read-only game details that playback preparation and the after-login replay slot both accept.
 */
package com.dalrira.milb.ui.epg

import com.dalrira.milb.model.scoreboardmodel.DetailedGameState

/*
 * Common Game Details Interface
 */
interface GameVideoEntry {
    val contentId: String?
    val detailedState: DetailedGameState
    val gamePk: String
    val isFreeGameOfTheDay: Boolean
    val date: String
    val matchupTitle: String
    val isTBD: Boolean
}

/*
 * Receives scoreboard action taps: the MiLB.tv callback gets the whole game, the others only a
 * link string.
 */
package com.dalrira.milb.ui.home.scoreboard

import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame

interface ScoreboardActionListener {
    fun onMilbTvClicked(gameInfo: ScoreBoardGame)

    fun onTicketsClicked(url: String)

    fun onGameDayClicked(uri: String)

    fun onAudioClicked(uri: String)

    fun onBoxClicked(uri: String)
}

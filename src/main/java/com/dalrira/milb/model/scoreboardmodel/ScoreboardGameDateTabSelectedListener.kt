/*
 * Callback invoked with the index of the scoreboard game the user selects.
 */
package com.dalrira.milb.model.scoreboardmodel

interface ScoreboardGameDateTabSelectedListener {
    fun onScoreboardGameSelected(index: Int)
}

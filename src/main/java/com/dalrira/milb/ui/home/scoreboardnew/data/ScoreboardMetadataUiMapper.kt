/*
 * Builds a game's metadata line from its free-game flag and its description.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel

class ScoreboardMetadataUiMapper(private val context: Context) {

    fun map(game: ScoreboardGameDomainModel): String {
        // A free game with no description keeps just this label.
        var metadata = context.getString(R.string.scoreboard_metadata_free_game_text)
        val isFreeGameOfTheDay = game.isFreeGameOfTheDay
        val gameDescription = game.description

        if (isFreeGameOfTheDay) {
            if(!gameDescription.isNullOrEmpty()){
                // The description and the label are both formatted into one resource string,
                // description first.
                metadata = context.getString(R.string.scoreboard_metadata_text, gameDescription, metadata)
            }
        } else {
            // A game that is not free shows only its description, or nothing when the description
            // is null or empty.
            metadata = if (gameDescription.isNullOrEmpty()) "" else gameDescription
        }

        return metadata
    }
}

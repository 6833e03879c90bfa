/*
 * Models the two kinds of schedule rows: a header that names an EpgListGroup, and a game row that
 * is also a GameVideoEntry. Because the class is sealed, when checks over it can stay exhaustive.
 */
package com.dalrira.milb.ui.epg

import com.dalrira.milb.model.scoreboardmodel.AbstractGameState
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState

sealed class EpgListEntry {
    class EpgGameResult(
        override val date: String,
        override val matchupTitle: String,
        override val gamePk: String,
        override val detailedState: DetailedGameState,
        val abstractState: AbstractGameState,
        override val isTBD: Boolean,
        val resumedFrom: String?,
        override val isFreeGameOfTheDay: Boolean,
        override val contentId: String
    ) : EpgListEntry(), GameVideoEntry

    class Header(val group: EpgListGroup) : EpgListEntry()
}

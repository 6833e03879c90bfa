/*
 * Callback contract for a tapped archived game or an unavailable one.
 */
package com.dalrira.milb.ui.epg

interface ArchiveListener {

    fun archiveClicked(
        game: EpgListEntry.EpgGameResult,
        itemIndex: Int
    )

    fun unavailableGameClicked()
}

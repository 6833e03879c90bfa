/*
 * Holds compile-time string constants for hitting, pitching, single-season and game-log stats,
 * read through the companion object without creating an instance.
 */
package com.dalrira.milb.data.remote.stats

class DisplayNameStrings {
    companion object {
        const val hitting = "hitting"
        const val pitching = "pitching"
        const val statsSingleSeason = "statsSingleSeason"
        const val statsGameLog = "gameLog"
    }
}

/*
 * Kinds of action button a scoreboard game page can show.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

enum class ScoreboardActionType {

    Preview,
    Tickets,
    Promotions,
    Gameday,
    TV,
    Audio,
    Box
}

/*
 * Lists the actions a scoreboard game can offer. displayName maps each action to its label, with
 * MilbTv shown as "MiLB.tv".
 */
package com.dalrira.milb.ui.home.scoreboard

enum class ScoreboardAction {
    Tickets, Gameday, Preview, Box, MilbTv, Audio;

    val displayName: String
        get() {
            return when (this) {
                Tickets -> "Tickets"
                Gameday -> "Gameday"
                Preview -> "Preview"
                Box -> "Box"
                MilbTv -> "MiLB.tv"
                Audio -> "Audio"
            }
        }
}

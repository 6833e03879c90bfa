/*
 * Names the sections a header row can show, with the heading text for each. The getter's when has
 * no else branch, so every new constant needs its own label.
 */
package com.dalrira.milb.ui.epg

enum class EpgListGroup {
    Test,
    Live,
    Upcoming,
    Completed,
    Postponed,
    Suspended;

    val displayName: String
        get() = when(this) {
            Test -> "DEV TEST"
            Completed -> "Completed"
            Live -> "In Progress"
            Upcoming -> "Upcoming"
            Suspended -> "Suspended"
            Postponed -> "Postponed"
        }
}

/*
 * Drives the TV schedule in a Robolectric-run app. A TvHost is launched with config values, games
 * are added to its stats server, and the schedule is opened from Home. Its rows are then read back
 * as group headers followed by row labels of the form "away @ home | label". The first test
 * changes the level through the chooser dialog and then the date through the date picker, and each
 * change reloads the list. The second test checks how detailed and abstract game states map to
 * groups, to the order within a group and to the labels. In both tests the games are added before
 * the schedule opens.
 */
package com.dalrira.milb.ui.epg

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J23, the TV schedule, reached from Home's TV button: the games of a date and level from the
 * stats API, grouped by state, only those carried on the app's broadcast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TvScheduleTest {

    @Test
    fun homeTvButtonOpensTheScheduleThatFollowsLevelAndDate() {
        TvHost().use { tv ->
            tv.launch(mapOf("epg_date_min" to "04-15-2025"))
            // Game 5 is on another broadcast name, and games 6 and 7 have both clubs at the third
            // value 12, so only games 1 to 4 appear at the starting level.
            tv.addGame(1, "In Progress", "Live")
            tv.addGame(2, "Scheduled", "Preview", time = "23:30:00Z")
            tv.addGame(3, "Final", "Final", time = "17:00:00Z", free = true)
            tv.addGame(4, "Postponed", "Preview")
            tv.addGame(5, "In Progress", "Live", broadcast = "Radio")
            tv.addGame(6, "Final", "Final", away = Triple(9012, "Mill Mules", 12), home = Triple(9112, "Others", 12))
            tv.addGame(7, "Final", "Final", away = Triple(9012, "Mill Mules", 12), home = Triple(9113, "Rivals", 12), date = "2025-09-20")

            tv.openScheduleFromHome()
            tv.record("schedule")
            val levelButton = tv.app.activity.findViewById<Button>(R.id.epg_league_button)
            assertEquals("Triple-A", levelButton.text)
            // The upcoming label is the game's UTC start shown in the device's zone as h:mm a; in
            // a zone at UTC-4, for example, 23:30Z reads 7:30 PM.
            val upcomingTime = ZonedDateTime.parse("${tv.today}T23:30:00Z").withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
            // Each group header comes before its rows, and the groups run In Progress, Upcoming,
            // Completed, Postponed. A free final game reads Watch Free instead of Archive.
            assertEquals(
                listOf(
                    "In Progress", "Harborton @ Visitors | Live",
                    "Upcoming", "Harborton @ Visitors | $upcomingTime",
                    "Completed", "Harborton @ Visitors | Watch Free",
                    "Postponed", "Harborton @ Visitors | Postponed",
                ),
                tv.rows(),
            )

            // The level chooser lists the leagues' classes; Double-A reloads the same date.
            levelButton.performClick()
            // Lets the chooser dialog appear before it is looked up.
            tv.app.idle(300)
            val levels = (tv.dialog() as AlertDialog).listView
            assertEquals(listOf("Top", "Triple-A", "Double-A", "High-A", "Single-A"), (0 until levels.adapter.count).map { levels.adapter.getItem(it) })
            // Index 2 in the list above is Double-A.
            shadowOf(levels).performItemClick(2)
            // Waits up to five seconds for the reload. The reload shows when the first row is no
            // longer the In Progress header that led the Triple-A list.
            tv.app.runUntil(5_000) { tv.rows().firstOrNull() != "In Progress" }
            tv.record("schedule-level")
            assertEquals("Double-A", levelButton.text)
            // Only game 6 is on today's date at this level; game 7 falls on another date.
            assertEquals(listOf("Completed", "Millbrook @ Others | Archive"), tv.rows())

            // The date picker is bounded by the config's dates; another date reloads the level.
            tv.app.activity.findViewById<View>(R.id.date_button).performClick()
            tv.app.idle(300)
            val picker = tv.dialog() as DatePickerDialog
            // The picker's bounds are epoch milliseconds, so they are turned back into local dates
            // before comparing.
            assertEquals(LocalDate.of(2025, 4, 15), LocalDate.ofInstant(java.time.Instant.ofEpochMilli(picker.datePicker.minDate), ZoneId.systemDefault()))
            assertEquals(LocalDate.of(2025, 9, 30), LocalDate.ofInstant(java.time.Instant.ofEpochMilli(picker.datePicker.maxDate), ZoneId.systemDefault()))
            // DatePicker months count from zero, so 8 is September and the date is 2025-09-20, the
            // day of game 7.
            picker.updateDate(2025, 8, 20)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waiting for game 7's row also shows that the level stayed Double-A across the date
            // change.
            tv.app.runUntil(5_000) { tv.rows().getOrNull(1) == "Millbrook @ Rivals | Archive" }
            tv.record("schedule-date")
            assertEquals(listOf("Completed", "Millbrook @ Rivals | Archive"), tv.rows())

            // A date with no games says so.
            tv.app.activity.findViewById<View>(R.id.date_button).performClick()
            tv.app.idle(300)
            (tv.dialog() as DatePickerDialog).apply { updateDate(2025, 8, 21); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            val empty = tv.app.activity.findViewById<TextView>(R.id.empty_label_view)
            // isShown is true only when the label and all its parents are visible.
            tv.app.runUntil(5_000) { empty.isShown }
            tv.record("schedule-no-games")
            assertEquals(emptyList<String>(), tv.rows())
            assertTrue(empty.isShown)
            assertEquals("No games on this date.", empty.text.toString())
        }
    }

    @Test
    fun gamesAreGroupedInStateOrderSortedByTimeAndLabelled() {
        TvHost().use { tv ->
            tv.launch()
            // Start times are added out of order, and rows within each group come back sorted by
            // them. For example, the warmup at 18:00 comes before the free game at 19:00.
            tv.addGame(11, "In Progress", "Live", time = "19:00:00Z", free = true)
            tv.addGame(12, "Warmup", "Live", time = "18:00:00Z")
            tv.addGame(13, "Delayed Start", "Live", time = "20:00:00Z")
            tv.addGame(14, "Delayed Start", "Preview", time = "21:00:00Z")
            // Game 15 has a resumption date and game 16 has none, which puts the first under
            // Upcoming and the second under Suspended.
            tv.addGame(15, "Suspended: Rain", "Final", time = "16:00:00Z", resumedFrom = "2025-09-28")
            tv.addGame(16, "Suspended: Rain", "Final", time = "16:30:00Z", free = true)
            tv.addGame(17, "Cancelled", "Final", time = "17:00:00Z")
            tv.addGame(18, "Final", "Final", time = "15:00:00Z")
            tv.addGame(19, "Final", "Final", time = "14:00:00Z", broadcast = "MILB.TV")
            tv.addGame(20, "Final", "Final", time = "13:00:00Z", away = Triple(9199, "Guests", 16))

            tv.openScheduleFromHome()
            tv.record("schedule-states")
            val resumed = ZonedDateTime.parse("${tv.today}T16:00:00Z").withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))
            // Game 19 is absent from Completed because of its broadcast name. Game 20 at 13:00
            // comes before game 18 at 15:00.
            assertEquals(
                listOf(
                    // A delayed game is live only while its abstract state is; warmup counts as live.
                    "In Progress", "Harborton @ Visitors | Warmup", "Harborton @ Visitors | Watch Free", "Harborton @ Visitors | Delayed",
                    // A suspended game with a resumption is upcoming, shown at its start time.
                    "Upcoming", "Harborton @ Visitors | $resumed", "Harborton @ Visitors | Delayed",
                    // A game with one club outside the supported sports is still carried; one on
                    // another broadcast name is not.
                    "Completed", "Guests @ Visitors | Archive", "Harborton @ Visitors | Archive",
                    "Postponed", "Harborton @ Visitors | Cancelled",
                    "Suspended", "Harborton @ Visitors | Watch Free",
                ),
                tv.rows(),
            )
        }
    }
}

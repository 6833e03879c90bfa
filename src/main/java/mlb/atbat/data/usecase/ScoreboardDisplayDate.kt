package mlb.atbat.data.usecase

import mlb.atbat.domain.model.Season
import org.joda.time.DateTime

/**
 * @return If today is one of the days with games in the schedule
 */
fun gamesAreBeingPlayedToday(
    today: DateTime,
    schedule: List<DateTime>,
): Boolean {
    // DateTime equality compares instant and chronology, so today must match an entry exactly,
    // including time of day and zone.
    return schedule.contains(today)
}

/**
 * @return The index position of the day that matches the provided date.
 * This finds the index of today if games are being played.
 */
fun indexOfToday(
    today: DateTime,
    schedule: List<DateTime>,
): Int {
    // Returns -1 when today is not in the schedule.
    return schedule.indexOf(today)
}

/**
 * @return Given a day outside the current season, find the index of the date to display
 * the scoreboard: the previous date with games if the day is after the end of the season,
 * otherwise the next date with games. Null if the season has no start or end date.
 */
fun indexOfDayOutsideSeason(
    scoreboardDate: DateTime,
    schedule: List<DateTime>,
    season: Season,
): Int? {
    val firstDayOfSeason = season.seasonStartDate.toLocalDate()?.toDateTimeAtStartOfDay()
    // This is the start of day in the default zone, so any later time on the last day counts as
    // after the season.
    val lastDayOfSeason = season.seasonEndDate.toLocalDate()?.toDateTimeAtStartOfDay()
    return if (firstDayOfSeason != null && lastDayOfSeason != null) {
        getIndexWhenNoGamesArePlayedToday(
            schedule = schedule,
            today = scoreboardDate,
            firstDayOfSeason = firstDayOfSeason,
            lastDayOfSeason = lastDayOfSeason,
        )
    } else {
        null
    }
}

/**
 * If games aren't being played today,
 * get the index of the next or previous day
 * that has games
 *
 * @param today The DateTime that represents today
 * @param schedule The list of DateTimes that on which games can be played
 */
fun getIndexWhenNoGamesArePlayedToday(
    schedule: List<DateTime>,
    today: DateTime,
    firstDayOfSeason: DateTime,
    lastDayOfSeason: DateTime,
): Int {
    // Only days after the last day search backwards. Days before the start and inside the season
    // search forward.
    return if (today.isAfter(lastDayOfSeason)) {
        // Find the date closest to today when there were games
        findIndexOfPreviousDateWithGames(
            schedule = schedule,
            today = today,
        )
    } else {
        // Find the date of the next game after today
        findIndexOfNextDateWithGames(
            schedule = schedule,
            today = today,
        )
    }
}

/**
 * Search forward in time to find the index of the first date after today's date
 */
private fun findIndexOfNextDateWithGames(schedule: List<DateTime>, today: DateTime): Int {
    // The comparison is strictly later, so an entry equal to today is skipped. Returns -1 if none.
    // Relies on ascending order.
    return schedule.indexOfFirst { it.millis > today.millis }
}

private fun findIndexOfPreviousDateWithGames(schedule: List<DateTime>, today: DateTime): Int {
    val todayMils = today.toDate().time
    // Returns -1 when no entry precedes today.
    return schedule.indexOfLast { it.toDate().time < todayMils }
}

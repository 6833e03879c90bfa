/*
 * Works out which date the scoreboard shows and when it next changes. toScoreboardConfig parses
 * the flip zone and HH:mm flip time and builds one interval per supported season. It then takes
 * one of three paths: a configured skip window, an off-season jump to an edge of the current
 * season, or the daily flip rule. The off-season path itself falls back to the daily rule when the
 * time lies within the season's raw start and end.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.model.toSeason
import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.model.Season
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import java.util.TimeZone

fun ScoreboardFlipResponse.toScoreboardConfig(
    current: DateTime,
    allowSkipping: Boolean,
): ScoreboardConfig {
    // java.util.TimeZone resolves an unrecognized ID to GMT instead of failing.
    val flipZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(scoreboard.flipTimeZone))
    // A flipTime that does not match HH:mm makes parseLocalTime throw, and nothing in this
    // function catches it.
    val localFlipTime = DateTimeFormat.forPattern("HH:mm").parseLocalTime(scoreboard.flipTime)
    val seasonIntervals =
        supportedSeasons?.map {
            // Moving the end to 23:59 keeps the last day in season, but Joda interval ends are
            // exclusive, so times from 23:59 onward fall outside.
            Interval(it.seasonStartDate, it.seasonEndDate.withHourOfDay(23).withMinuteOfHour(59))
        }.orEmpty()
    // If supportedSeasons is null, the list is empty and this is false.
    val containsCurrent = seasonIntervals.any { it.contains(current) }

    val currentSeason =
        supportedSeasons
            ?.find {
                // This is null when supportedSeasons is null or no entry has currentSeasonId, and
                // null disables the off-season branch.
                it.seasonId == currentSeasonId
            }?.toSeason()

    return when {
        // Both ends of the skip window are exclusive: the time must be strictly after
        // skipToNextDayAfter and strictly before nextDatePresented.
        allowSkipping &&
            current.isAfter(scoreboard.skipToNextDayAfter) &&
            current.isBefore(
                scoreboard.nextDatePresented,
            ) -> skipToDate(localFlipTime, seasonIntervals)

        allowSkipping && currentSeason != null && !containsCurrent && seasonIntervals.isNotEmpty() ->
            flipToNextOrLastSeason(
                current,
                flipZone,
                localFlipTime,
                seasonIntervals,
                currentSeason,
            )

        else ->
            getScoreboardDatesBasedOnFlipTime(
                current,
                flipZone,
                localFlipTime,
                seasonIntervals,
                currentSeason,
            )
    }
}

private fun ScoreboardFlipResponse.skipToDate(
    localFlipTime: LocalTime,
    seasonIntervals: List<Interval>,
): ScoreboardConfig {
    val nextShow = scoreboard.nextDatePresented
    // withTime keeps nextDatePresented's own zone, not flipZone, and flipAt and flipTo get the
    // same instant.
    val nextFlip = scoreboard.nextDatePresented.plusDays(1).withTime(localFlipTime)
    return ScoreboardConfig(
        currentScoreboardDate = nextShow,
        flipAt = nextFlip,
        flipTo = nextFlip,
        ranges = seasonIntervals,
    )
}

private fun ScoreboardFlipResponse.flipToNextOrLastSeason(
    current: DateTime,
    flipZone: DateTimeZone,
    localFlipTime: LocalTime,
    seasonIntervals: List<Interval>,
    currentSeason: Season,
): ScoreboardConfig =
    when {
        // Before the current season: show its first day
        current.isBefore(currentSeason.seasonStartDate) -> {
            val lastSeasonDate =
                currentSeason.seasonStartDate
            // This is the latest season ending before this one starts. If there is none, an
            // interval at epoch 0 is used, so flipAt falls a day after the epoch, which is long
            // past.
            val lastSeasonEnd =
                seasonIntervals
                    .sortedBy { it.end }
                    .lastOrNull { it.end.isBefore(currentSeason.seasonStartDate) }
                    ?: Interval(0L, 0L)
            val nextShowFlip = lastSeasonEnd.end.plusDays(1).toDateTime(flipZone).withTime(localFlipTime)
            // On this path the two instants differ: flipAt follows the previous season's end,
            // while flipTo is this season's first day at the flip time.
            val nextDataFlip = currentSeason.seasonStartDate.toDateTime(flipZone).withTime(localFlipTime)

            ScoreboardConfig(
                currentScoreboardDate = lastSeasonDate,
                flipAt = nextShowFlip,
                flipTo = nextDataFlip,
                seasonIntervals,
                currentSeason,
            )
        }

        // After the current season: show its last day until the next season starts
        current.isAfter(currentSeason.seasonEndDate) -> {
            val lastSeasonDate =
                currentSeason.seasonEndDate
            // This is the first season starting after this one ends. If there is none, the current
            // end is reused, so flipTo is the end day at the flip time.
            val nextSeasonStart =
                seasonIntervals
                    .sortedBy { it.start }
                    .find { it.start.isAfter(currentSeason.seasonEndDate) }
                    ?: Interval(currentSeason.seasonEndDate, currentSeason.seasonEndDate)
            val nextShowFlip = currentSeason.seasonEndDate.plusDays(1).toDateTime(flipZone).withTime(localFlipTime)
            val nextDataFlip = nextSeasonStart.start.toDateTime(flipZone).withTime(localFlipTime)

            ScoreboardConfig(
                currentScoreboardDate = lastSeasonDate,
                flipAt = nextShowFlip,
                flipTo = nextDataFlip,
                seasonIntervals,
                currentSeason,
            )
        }

        else ->
            getScoreboardDatesBasedOnFlipTime(
                current,
                flipZone,
                localFlipTime,
                seasonIntervals,
                currentSeason,
            )
    }

/**
 * Before today's flip time in flipZone, yesterday is shown and the flip is today; otherwise today
 * is shown and the flip is tomorrow. Example: with a 10:00 flip, 08:30 shows yesterday and flips
 * at 10:00 today, while 11:00 shows today and flips at 10:00 tomorrow.
 */
private fun getScoreboardDatesBasedOnFlipTime(
    current: DateTime,
    flipZone: DateTimeZone,
    localFlipTime: LocalTime,
    seasonIntervals: List<Interval>,
    currentSeason: Season?,
): ScoreboardConfig {
    // The seconds and milliseconds of current are kept, so the flip instant is not exactly on the
    // minute.
    val localTime = current.toDateTime(flipZone).withHourOfDay(localFlipTime.hourOfDay).withMinuteOfHour(localFlipTime.minuteOfHour)
    val showDate: DateTime
    val nextDate: DateTime
    if (current.toDateTime(flipZone).isBefore(localTime)) {
        nextDate = localTime
        showDate = current.toDateTime(flipZone).minusDays(1)
    } else {
        nextDate = localTime.plusDays(1)
        showDate = current.toDateTime(flipZone)
    }

    return ScoreboardConfig(
        currentScoreboardDate = showDate,
        flipAt = nextDate,
        flipTo = nextDate,
        ranges = seasonIntervals,
        currentSeason = currentSeason,
    )
}

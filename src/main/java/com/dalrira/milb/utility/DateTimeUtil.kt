/*
 * Turns timestamp text or ZonedDateTime values into display strings, either keeping the zone the
 * value carries or moving it to the device's default zone. String inputs go through parseOptional,
 * which returns null for text ZonedDateTime.parse rejects, so every String overload returns a
 * nullable result while the ZonedDateTime overloads always return a string. The Boolean overloads
 * turn useLocalTime into a zone through getZoneId and then call the ZoneId overloads, where a null
 * zone means no conversion.
 */
package com.dalrira.milb.utility

import com.dalrira.milb.app.logW
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.ui.epg.EpgListEntry
import timber.log.Timber
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

const val PATTERN_MONTH_DAY_YEAR_DASH = "MM-dd-yyyy"
const val PATTERN_MONTH_DAY_YEAR_SLASH = "MM/dd/yyyy"
const val PATTERN_YEAR_MONTH_DAY = "yyyy-MM-dd"
const val PATTERN_HOUR_MINUTE_AMPM = "hh:mm a"
const val PATTERN_SINGLE_DIGIT_HOUR_MINUTE_AMPM = "h:mm a"
const val PATTERN_SINGLE_DIGIT_HOUR_MINUTE_AMPM_NO_SPACING = "h:mma"
const val PATTERN_DAY_OF_WEEK_MONTH_DAY = "EEE,  MMMM d"
const val PATTERN_DAY_OF_WEEK_MONTH_DAY_SHORT = "EEE, MMM d"
const val PATTERN_DAY_OF_WEEK_DAY = "EEE d"
const val PATTERN_DAY_OF_WEEK_DAY_SHORT = "EEE"
val ZONE_ID_US_EASTERN: ZoneId = ZoneId.of("US/Eastern")



/**
 * Formats only the clock time: an entry at 19:05 with useLocalTime false gives "7:05 PM" in its
 * own offset.
 */
fun formatGameTime(game: EpgListEntry.EpgGameResult, useLocalTime: Boolean): String? {
  val formatter = DateTimeFormatter.ofPattern(PATTERN_SINGLE_DIGIT_HOUR_MINUTE_AMPM)
  return formatDate(game.date, formatter, getZoneId(useLocalTime))
}

fun formatGameTime(game: ScoreBoardGame, useLocalTime: Boolean): String? {
  val formatter = DateTimeFormatter.ofPattern(PATTERN_SINGLE_DIGIT_HOUR_MINUTE_AMPM)
  return formatDate(game.gameDate, formatter, getZoneId(useLocalTime))
}

fun formatDate(date: String, dateTimeFormatter: DateTimeFormatter, useLocalTime: Boolean): String? {
  return formatDate(date, dateTimeFormatter, getZoneId(useLocalTime))
}

/**
 * Note: null is returned if this cannot be parsed into a [ZonedDateTime]
 */
fun formatDate(date: String, dateTimeFormatter: DateTimeFormatter, zoneId: ZoneId? = null): String? {
  return parseOptional(date)?.let { formatDate(it, dateTimeFormatter, zoneId) }
}

fun formatDate(dateTime: ZonedDateTime, dateTimeFormatter: DateTimeFormatter, useLocalTime: Boolean): String {
  return formatDate(dateTime, dateTimeFormatter, getZoneId(useLocalTime))
}

fun formatDate(dateTime: ZonedDateTime, dateTimeFormatter: DateTimeFormatter, zoneId: ZoneId? = null): String {
  // With a zone the instant is kept and the wall time moves, so 23:30 at offset Z becomes 19:30 in
  // a zone at -04:00.
  val zonedDateTime = zoneId?.let { dateTime.withZoneSameInstant(it) } ?: dateTime
  return zonedDateTime.format(dateTimeFormatter)
}

fun parseOptional(text: String): ZonedDateTime? {
  return try {
    // The text must carry an offset in ISO form; a local time without one fails here, is logged as
    // a warning and yields null.
    ZonedDateTime.parse(text)
  } catch (e: DateTimeParseException) {
    Timber.logW("parseOptional", e, e.localizedMessage ?: "")
    null
  }
}

fun getZoneId(useLocalTime: Boolean): ZoneId? {
  // null tells formatDate to keep the parsed offset rather than convert.
  return if (useLocalTime) ZoneId.systemDefault() else null
}

/**
 * Each JvmName stops an extension from compiling to the same JVM signature as the top-level
 * function it wraps; String.parseOptional() would otherwise clash with parseOptional(String).
 */
@JvmName("parseOptionalText")
fun String.parseOptional(): ZonedDateTime? = parseOptional(this)

@JvmName("formatDateTextInLocalTime")
fun String.formatDate(dateTimeFormatter: DateTimeFormatter, useLocalTime: Boolean): String? =
  formatDate(this, dateTimeFormatter, useLocalTime)

@JvmName("formatDateText")
fun String.formatDate(dateTimeFormatter: DateTimeFormatter, zoneId: ZoneId? = null): String? =
  formatDate(this, dateTimeFormatter, zoneId)

@JvmName("formatDateTime")
fun ZonedDateTime.formatDate(dateTimeFormatter: DateTimeFormatter, zoneId: ZoneId? = null): String =
  formatDate(this, dateTimeFormatter, zoneId)

@JvmName("formatEpgGameTime")
fun EpgListEntry.EpgGameResult.formatGameTime(useLocalTime: Boolean): String? = formatGameTime(this, useLocalTime)

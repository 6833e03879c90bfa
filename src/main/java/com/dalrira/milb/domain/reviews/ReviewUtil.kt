/*
 * Converts the stored visit set of "yyyyMMdd-count" strings to and from a date-to-count map, and
 * answers date-window questions over that map. Parsing silently drops malformed entries, and
 * adding a visit returns a new map. Window checks use the absolute day distance, so dates on
 * either side of the reference day count.
 */
package com.dalrira.milb.domain.reviews

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.HashMap
import kotlin.math.absoluteValue

internal object ReviewUtil {

    private const val APP_VISIT_DATE_FORMAT = "yyyyMMdd"
    private const val APP_VISIT_DATE_AND_COUNT_DELIMITER = "-"

    // input: "yyyyMMdd-x"
    // output: LocalDate to x mapping
    fun parseVisits(visits: Set<String>): Map<LocalDate, Int> {
        // When two strings share a date, toMap keeps the later one in iteration order, so their
        // counts are not added.
        return visits
            .map { splitAppVisitToDateAndCount(it) }
            .filterNotNull()
            .toMap()
    }

    fun addOneVisit(
        visits: Map<LocalDate, Int>,
        newVisit: LocalDate
    ): Map<LocalDate, Int> {
        // A date that is not yet in the map starts at 1, and an existing count of 2 becomes 3.
        val visitCountForLocalDate = visits[newVisit]?.let { it + 1 } ?: 1

        // Copies into a new map so the caller's map is left unchanged.
        return HashMap<LocalDate, Int>()
            .also { it.putAll(visits) }
            .also { it[newVisit] = visitCountForLocalDate }
    }

    // output: "yyyyMMdd-{x}"
    fun formatVisitsToSave(visits: Map<LocalDate, Int>) =
        visits
            .map { formatSingleAppVisitToSave(Pair(it.key, it.value)) }
            .toSet()

    fun formatSingleAppVisitToSave(pair: Pair<LocalDate, Int>) =
        formatDateToAppVisitPattern(pair.first)
            .plus(APP_VISIT_DATE_AND_COUNT_DELIMITER)
            .plus(pair.second)

    // input: "yyyyMMdd-x"
    // output: LocalDate to x, or null if the value cannot be parsed
    fun splitAppVisitToDateAndCount(value: String): Pair<LocalDate, Int>? {
        val splitted = value.split(APP_VISIT_DATE_AND_COUNT_DELIMITER)

        // Parts after the second are ignored, so "yyyyMMdd-3-9" gives a count of 3.
        if (splitted.size < 2) return null

        val date = splitted[0]
            .let { formatAppVisitPatternToDate(it) }
            ?: return null

        // An empty or non-numeric count rejects the whole entry.
        val visitCount = splitted[1].toIntOrNull() ?: return null

        return Pair(date, visitCount)
    }

    fun formatDateToAppVisitPattern(date: LocalDate) =
        date.format(DateTimeFormatter.ofPattern(APP_VISIT_DATE_FORMAT))

    fun formatAppVisitPatternToDate(date: String) =
        try {
            LocalDate.parse(date, DateTimeFormatter.ofPattern(APP_VISIT_DATE_FORMAT))
        } catch (e: DateTimeParseException) {
            null
        }

    //                                x-y-z
    // in the above example tillDate = z, from date = z - visitInterval
    fun hasEnoughVisits(
        untilDate: LocalDate,
        visitInterval: Int,
        visitThreshold: Int,
        allVisits: Set<String>
    ) =
        parseVisits(allVisits)
            .filter { isInPeriod(untilDate, it.key, visitInterval) }
            .map { it.value }
            .sum() >= visitThreshold

    /**
     * Inclusive of the limit; in hasEnoughVisits, entries of 2 for today and 1 for three days ago,
     * with an interval of 7 and a threshold of 3, sum to 3 and pass.
     */
    fun isInPeriod(
        date1: LocalDate,
        date2: LocalDate,
        period: Int
    ) = daysBetweenExclusive(date1, date2) <= period

    /**
     * The absolute value makes the argument order irrelevant.
     */
    fun daysBetweenExclusive(date1: LocalDate, date2: LocalDate) =
        ChronoUnit.DAYS.between(date1, date2)
            .absoluteValue
            .toInt()

    /**
     * Returns a map rather than strings, so callers format it with formatVisitsToSave before
     * saving.
     */
    fun removeStale(
        periodToKeep: Int,
        tillDate: LocalDate,
        allVisits: Set<String>
    ) =
        parseVisits(allVisits)
            .filter { isInPeriod(tillDate, it.key, periodToKeep) }
}

package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class JodaTimeAdapter
/**
 * Adapter that converts dates into ISO-8601 strings represented as strings in the JSON
 * body.
 *
 * Uses Joda Time ISO date parser by default
 *
 * @param formatter the DateTimeFormatter instance to use via the Adapter.
 * @param exceptionHandler the exception handler to use when exceptions occur
 */
(private var formatter: DateTimeFormatter, private val exceptionHandler: ((Exception) -> DateTime) = { throw it }) {

    // The default parser keeps the offset written in the string rather than converting to the
    // default zone.
    constructor() : this(ISODateTimeFormat.dateTimeParser().withOffsetParsed())

    @FromJson
    fun deserialize(json: String): DateTime {
        return try {
            DateTime.parse(json, formatter)
        } catch (e: Exception) {
            // The default handler rethrows. A supplied handler may return a substitute date
            // instead.
            exceptionHandler(e)
        }
    }

    @ToJson
    fun serialize(src: DateTime): String {
        // Parser-only formatters cannot print, so the default one falls back to ISO-8601
        // toString().
        return if (formatter.isPrinter) formatter.print(src) else src.toString()
    }
}

/*
 * Reads DateTime values from JSON strings with the given formatter and writes them back, printing
 * with the formatter when it can print and using DateTime.toString otherwise.
 */
package com.jalvivik.core.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

open class JodaTimeTypeAdapter(
    val formatter: DateTimeFormatter,
    private val exceptionHandler: (Exception) -> DateTime = { throw it }
) {

    constructor() : this(ISODateTimeFormat.dateTimeParser().withOffsetParsed())

    @FromJson
    fun deserialize(reader: JsonReader): DateTime {
        return try {
            val dateAsString = reader.nextString()
            formatter.parseDateTime(dateAsString)
        } catch (exception: Exception) {
            exceptionHandler(exception)
        }
    }

    @ToJson
    fun serialize(writer: JsonWriter, value: DateTime?) {
        if (value == null) {
            writer.nullValue()
        } else if (formatter.isPrinter) {
            writer.value(formatter.print(value))
        } else {
            writer.value(value.toString())
        }
    }
}

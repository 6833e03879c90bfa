/*
 * Converts Joda DateTime to and from JSON strings for Gson. JSON null maps to null in both
 * directions, and text is parsed by one formatter that accepts three layouts. Text that none of
 * the layouts accepts is logged and rethrown as JsonSyntaxException.
 */
package mlb.atbat.data.network

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.DateTimeParser
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber

/**
 * Gson adapter for Joda DateTime values of the AtBat apis and caches, the Gson counterpart of
 * DateTimeKotlinDeserializer. Values are written as ISO date-times.
 */
class DateTimeTypeAdapter : TypeAdapter<DateTime>() {

    /**
     * No printer is given, so this formatter only parses. It accepts an ISO date-time with or
     * without milliseconds, or a bare yyyy-MM-dd day.
     */
    private val format = DateTimeFormatterBuilder().append(null, arrayOf<DateTimeParser>(
        ISODateTimeFormat.dateTimeNoMillis().parser,
        ISODateTimeFormat.dateTime().parser,
        DateTimeFormat.forPattern(CALENDAR_DAY_DATE_FORMAT).parser
    )).toFormatter()

    override fun write(out: JsonWriter, value: DateTime?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): DateTime? {
        // A JSON null must be consumed with nextNull, or the reader would stay on that token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val value = reader.nextString()
        return try {
            DateTime.parse(value, format)
        } catch (e: Exception) {
            Timber.e(e, "Error parsing DateTime from json")
            throw JsonSyntaxException("Error parsing DateTime from json", e)
        }
    }

    companion object {
        private const val CALENDAR_DAY_DATE_FORMAT = "yyyy-MM-dd"
    }
}

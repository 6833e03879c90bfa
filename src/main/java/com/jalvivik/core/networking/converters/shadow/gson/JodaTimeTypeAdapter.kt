/*
 * Converts DateTime to and from JSON strings with a single Joda formatter. Parse failures go to
 * exceptionHandler, which rethrows by default, so a caller can supply a fallback DateTime instead.
 * Writing uses the formatter when it can print, and otherwise DateTime's ISO toString.
 */
package com.jalvivik.core.networking.converters.shadow.gson

import com.bamtech.shadow.gson.JsonDeserializationContext
import com.bamtech.shadow.gson.JsonDeserializer
import com.bamtech.shadow.gson.JsonElement
import com.bamtech.shadow.gson.JsonPrimitive
import com.bamtech.shadow.gson.JsonSerializationContext
import com.bamtech.shadow.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class JodaTimeTypeAdapter(private var formatter: DateTimeFormatter,
                          private val exceptionHandler: (Exception) -> DateTime = { throw it }) :
    JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    constructor() : this(ISODateTimeFormat.dateTimeParser().withOffsetParsed())

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime {
        try {
            // json.asString throws for non-primitive elements, and that exception also goes to the
            // handler.
            return DateTime.parse(json.asString, formatter)
        } catch (e: Exception) {
            return exceptionHandler(e)
        }
    }

    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Parse-only formatters, such as the one JodaTimeAdapterModule builds, take the else
        // branch.
        if (formatter.isPrinter) {
            return JsonPrimitive(formatter.print(src))
        } else {
            return JsonPrimitive(src.toString())
        }
    }
}

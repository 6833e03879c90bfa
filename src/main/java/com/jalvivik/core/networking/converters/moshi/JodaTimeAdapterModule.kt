/*
 * Contributes a Moshi adapter for Joda DateTime to a Dagger set of type-to-adapter entries,
 * merging each formatter's parser into one parse-only formatter.
 */
package com.jalvivik.core.networking.converters.moshi

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.DateTimeParser
import org.joda.time.format.ISODateTimeFormat

@Module
internal class JodaTimeAdapterModule {
    private val formatters: Array<out DateTimeFormatter>

    constructor() {
        // The default accepts ISO date-times and keeps the offset written in the text.
        this.formatters = arrayOf(ISODateTimeFormat.dateTimeParser().withOffsetParsed())
    }

    constructor(vararg formatters: DateTimeFormatter) {
        this.formatters = formatters
    }

    @Provides
    @IntoSet
    fun parser(): Map.Entry<Type, Any> {
        return object : Map.Entry<Type, Any> {
            override val key: Type
                get() = DateTime::class.java
            val parsers: Array<DateTimeParser>
            val formatter: DateTimeFormatter
            override val value: Any

            init {
                parsers = formatters.map { it.parser }.toTypedArray()
                // Parsers are tried in order, and the null printer leaves the formatter
                // parse-only, so JodaTimeTypeAdapter.serialize uses toString. Offset parsing is
                // kept only if every formatter uses it; isNotEmpty is needed because all() is true
                // on an empty array.
                formatter = DateTimeFormatterBuilder().append(null, parsers).toFormatter()
                    .let { if (formatters.isNotEmpty() && formatters.all { f -> f.isOffsetParsed }) it.withOffsetParsed() else it }
                value = JodaTimeTypeAdapter(formatter)
            }
        }
    }
}

/*
 * A Dagger module that contributes a DateTime-to-JodaTimeTypeAdapter entry into a set multibinding
 * of type-to-adapter pairs. With no arguments, it uses the ISO parser that keeps the parsed
 * offset.
 */
package com.jalvivik.core.networking.converters.shadow.gson

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.bamtech.shadow.dagger.multibindings.IntoSet
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.ISODateTimeFormat

@Suppress("unused")
@Module
class JodaTimeAdapterModule(vararg private val formatters: DateTimeFormatter) {

    constructor() : this(ISODateTimeFormat.dateTimeParser().withOffsetParsed())

    @Provides
    @IntoSet
    fun parser(): Map.Entry<Type, Any> {
        return object : Map.Entry<Type, Any> {

            override val key: Type = DateTime::class.java

            val parsers = formatters.map { it.parser }.toTypedArray()
            /**
             * Builds a parse-only formatter that tries each supplied parser in turn, so the
             * adapter prints with DateTime.toString(). Offset parsing is kept only when every
             * supplied formatter kept it.
             */
            val formatter = DateTimeFormatterBuilder()
                .append(null, parsers)
                .toFormatter()
                .let { if (formatters.isNotEmpty() && formatters.all { f -> f.isOffsetParsed }) it.withOffsetParsed() else it }

            override val value: Any = JodaTimeTypeAdapter(formatter)
        }
    }
}

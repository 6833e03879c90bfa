/*
 * Moshi adapter that reads BigDecimal from JSON text and writes it as a JSON number.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class MoshiBigDecimalAdapter : JsonAdapter<BigDecimal>() {

    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? {
        // Accepts strings or numbers; a JSON null gives null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<BigDecimal>()
        }
        // nextString returns a number token's literal text, so the decimal is kept exactly.
        return BigDecimal(reader.nextString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // A null value is written as JSON null.
        writer.value(value)
    }
}

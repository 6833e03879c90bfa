package mlb.atbat.data.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.DateTimeParser
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber

/**
 * Kotlinx Serialization Deserializer for handling Joda datetime parsing from AtBat apis.
 * Serialization is not supported.
 */

class DateTimeKotlinDeserializer : KSerializer<DateTime> {
    companion object {
        private const val CALENDAR_DAY_DATE_FORMAT = "yyyy-MM-dd"
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateTimeKotlinDeserializer", PrimitiveKind.STRING)

    /**
     * Any failure on bad input is logged and rethrown as a SerializationException.
     */
    override fun deserialize(decoder: Decoder): DateTime {
        return try {
            // Accepts ISO date-times with or without millis, or a plain calendar day
            val format = DateTimeFormatterBuilder().append(null, arrayOf<DateTimeParser>(
                ISODateTimeFormat.dateTimeNoMillis().parser,
                ISODateTimeFormat.dateTime().parser,
                DateTimeFormat.forPattern(CALENDAR_DAY_DATE_FORMAT).parser
            )).toFormatter()
            // Joda keeps whichever parser consumes the most text. A value without an offset, such
            // as a plain calendar day, is read in the default time zone.
            DateTime.parse(decoder.decodeString(), format)
        } catch (e: Exception) {
            Timber.e(e, "Error parsing DateTime from json")
            throw SerializationException("Error parsing DateTime from json", e)
        }
    }

    /**
     * Only decoding is supported; using this serializer to encode fails at runtime.
     */
    override fun serialize(encoder: Encoder, value: DateTime) {
        throw NotImplementedError()
    }
}

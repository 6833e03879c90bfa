/*
 * Reads a date and time from stream ID3 metadata. processMetadataEntry keeps only private frames
 * with the expected owner and passes their payload to parseBinaryDateTime. That function checks a
 * fixed header and reads one field per byte. Entries that fail either check give null.
 */
package mlb.atbat.formatter

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

private const val HEX_B1_VALUE = 0xB1
private const val HEX_80_VALUE = 0x80
private const val HEX_40_VALUE = 0x40
private const val HEX_FF_MASK = 0xFF
private const val HEX_1F_MASK = 0x1F
private const val HEX_0F_MASK = 0x0F
private const val HEX_7F_MASK = 0x7F
private const val HEX_3F_MASK = 0x3F
private const val YEAR_BASE_VALUE = 2000
private const val PRIV_TIMECODE_OWNER = "com.cisco.streaming.Timecode.0"
private const val TIME_CODE_ID_FLAG_IDX = 0
private const val COMPONENTS_FLAG_IDX = 2
private const val SECOND_FLAG_IDX = 4

private const val MINUTE_FLAG_IDX = 5
private const val HOUR_FLAG_IDX = 6
private const val TZ_FLAG_IDX = 7
private const val DAY_FLAG_IDX = 8
private const val MONTH_FLAG_IDX = 9
private const val YEAR_FLAG_IDX = 10

private const val MINIMUM_EXPECTED_SIZE = 11

fun processMetadataEntry(metadataEntry: Metadata.Entry): DateTime? {

    if (metadataEntry is PrivFrame && metadataEntry.owner == PRIV_TIMECODE_OWNER) return parseBinaryDateTime(metadataEntry.privateData)

    return null
}

private fun parseBinaryDateTime(data: ByteArray): DateTime? {

    // Eleven bytes are needed because the year sits at index 10. Byte 0 must equal 0xB1, and byte
    // 2 must have both of its top two bits set.
    if (data.size >= MINIMUM_EXPECTED_SIZE &&
        (data[TIME_CODE_ID_FLAG_IDX].toInt() and HEX_FF_MASK) == HEX_B1_VALUE &&
        (data[COMPONENTS_FLAG_IDX].toInt() and HEX_80_VALUE == HEX_80_VALUE) &&
        (data[COMPONENTS_FLAG_IDX].toInt() and HEX_40_VALUE == HEX_40_VALUE)
    ) {
        // Masks drop each byte's upper bits: six bits are kept for seconds, minutes, hours and
        // offset, five for day and four for month.
        val seconds = data[SECOND_FLAG_IDX].toInt() and HEX_3F_MASK
        val minutes = data[MINUTE_FLAG_IDX].toInt() and HEX_3F_MASK
        val hours = data[HOUR_FLAG_IDX].toInt() and HEX_3F_MASK
        val tz = DateTimeZone.forOffsetHours(data[TZ_FLAG_IDX].toInt() and HEX_3F_MASK)
        val day = data[DAY_FLAG_IDX].toInt() and HEX_1F_MASK
        val month = data[MONTH_FLAG_IDX].toInt() and HEX_0F_MASK
        // Seven bits give 0 to 127, so a stored 24 becomes year 2024.
        val year = (data[YEAR_FLAG_IDX].toInt() and HEX_7F_MASK) + YEAR_BASE_VALUE

        // Create a DateTime object
        return DateTime(year, month, day, hours, minutes, seconds, tz)
    }
    return null
}

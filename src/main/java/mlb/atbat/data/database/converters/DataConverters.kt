/*
 * Room type converters that store dates, date-times, lists and PrincipalType values as Long or
 * String columns and rebuild them on reading; nullable values pass through as null.
 */
package mlb.atbat.data.database.converters

import androidx.room.TypeConverter
import java.util.Date
import mlb.atbat.data.enumerable.PrincipalType
import org.joda.time.DateTime

class DataConverters {
  // A Date is the date/time since the epoch (aka unix time, a long)
  // A DateTime includes the timezone

  @TypeConverter
  fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

  @TypeConverter
  fun dateToTimestamp(date: Date?): Long? = date?.time

  @TypeConverter
  fun fromTimestampToDateTime(value: Long?): DateTime? = value?.let { DateTime(it) }

  /**
   * Only the epoch millis are stored, so the time zone is lost and the DateTime(long) used when
   * reading back takes the default zone.
   */
  @TypeConverter
  fun dateTimeToTimestamp(dateTime: DateTime?): Long? = dateTime?.millis

  @TypeConverter
  fun listToString(value: List<*>?): String? {
    return value?.joinToString(separator = ",")
  }

  @TypeConverter
  fun stringToIntList(value: String?): List<Int>? {
    // Pieces that are not integers are dropped, so "1,x,3" reads back as [1, 3].
    return value?.split(",")?.mapNotNull { it.toIntOrNull() }
  }

  /**
   * Stored as the lowercase enum name, which is what stringToPrincipalType hands to
   * PrincipalType.fromString.
   */
  @TypeConverter
  fun principalTypeToString(value: PrincipalType): String = value.name.lowercase()
  @TypeConverter
  fun stringToPrincipalType(value: String): PrincipalType = PrincipalType.fromString(value)

  @TypeConverter
  fun fromStringList(list: List<String>?): String? = list?.joinToString(separator = ",")

  /**
   * An empty list is stored as "", and splitting "" would yield one empty item, so it maps back to
   * an empty list.
   */
  @TypeConverter
  fun toStringList(data: String?): List<String>? = data?.let { if (it.isEmpty()) emptyList() else it.split(",") }
}

package mlb.atbat.data.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

import mlb.atbat.util.getDayOfMonthWithSuffix

import org.joda.time.DateTime

/**
 * A representation of a dayOfMonth in the calendar that houses relevant metadata.
 */
data class DatePickerCalendarDayHolder(
    val calendarPosition: Int,
    val dateTime: DateTime,
    val gameCount: Int,
    val type: CalendarDayType
) : Parcelable {

    /**
     * The underlying millisecond value associated with [dateTime].
     */
    val millis: Long = dateTime.millis

    /**
     * The day of month for this day holder.
     */
    val dayOfMonth: Int = dateTime.dayOfMonth

    /**
     * The month of year for this day holder.
     */
    val month: Int = dateTime.monthOfYear

    /**
     * The year for this day holder.
     */
    val year: Int = dateTime.year

    /**
     * A String to be read when this holder describes the selected calendar day:
     * month name, day of month with suffix, year and game count.
     */
    val accessibilityAnnouncement: String = String.format(
        "%s %s %s %s",
        dateTime.monthOfYear().getAsText(Locale.getDefault()),
        dateTime.toLocalDate().getDayOfMonthWithSuffix(),
        dateTime.year,
        gameCount
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Fields are written in the exact order createFromParcel reads them back. Reordering
            // either side corrupts every field after the change.
            writeInt(calendarPosition)
            writeSerializable(dateTime)
            writeInt(gameCount)
            // The enum travels by name and is restored with valueOf, which throws for a name not
            // in CalendarDayType.
            writeString(type.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerCalendarDayHolder> =
            object : Parcelable.Creator<DatePickerCalendarDayHolder> {

                // Only the four constructor values are parcelled. millis, the date parts and
                // accessibilityAnnouncement are recomputed here, the announcement in the current
                // default locale.
                override fun createFromParcel(input: Parcel): DatePickerCalendarDayHolder {
                    return DatePickerCalendarDayHolder(
                        input.readInt(),
                        input.readSerializable() as DateTime,
                        input.readInt(),
                        CalendarDayType.valueOf(input.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<DatePickerCalendarDayHolder?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

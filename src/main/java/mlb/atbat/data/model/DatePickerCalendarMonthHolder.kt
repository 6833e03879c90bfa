/*
 * Builds one calendar month from a DateTime plus an optional list of day holders, and moves it
 * through an Android Parcel. Year, month, millis and display text are derived from dateTime at
 * construction, so only dateTime and the day list are written. createFromParcel must read fields
 * in exactly the order writeToParcel writes them, and each day is passed on to
 * DatePickerCalendarDayHolder's own writeToParcel and CREATOR.
 */
package mlb.atbat.data.model

import android.os.Parcel
import android.os.Parcelable

import java.text.DateFormatSymbols

import org.joda.time.DateTime

/**
 * A representation of a month in the calendar that houses relevant metadata.
 */
data class DatePickerCalendarMonthHolder(
    val dateTime: DateTime,
    val calendarDays: List<DatePickerCalendarDayHolder>?
) : Parcelable {

    /**
     * The year for this month holder.
     */
    val year: Int = dateTime.year

    /**
     * The month for this month holder.
     */
    val month: Int = dateTime.monthOfYear

    /**
     * The value in millis that backs this month holder.
     */
    val millis: Long = dateTime.millis

    /**
     * Joda's monthOfYear runs from 1 to 12 while the months array is zero-based, so March (3)
     * reads index 2; names follow the default locale.
     */
    private val monthString = DateFormatSymbols()
        .months[month - 1]

    /**
     * A displayable String value for this month holder.
     */
    val displayString: String = "$monthString $year"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(dateTime)
            // A marker int keeps a null list apart from an empty one: 0 means null, and 1 is
            // followed by the size and then each day.
            if (calendarDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(calendarDays.size)
                for (calendarDay in calendarDays) {
                    calendarDay.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerCalendarMonthHolder> =
            object : Parcelable.Creator<DatePickerCalendarMonthHolder> {

                override fun createFromParcel(input: Parcel): DatePickerCalendarMonthHolder {
                    val dateTime = input.readSerializable() as DateTime
                    val calendarDays: MutableList<DatePickerCalendarDayHolder>?
                    when (input.readInt()) {
                        0 -> calendarDays = null
                        else -> {
                            val listSize = input.readInt()
                            calendarDays = ArrayList(listSize)
                            var i = 0
                            while (i < listSize) {
                                // Each day's CREATOR reads exactly the fields its writeToParcel
                                // wrote, which leaves the parcel positioned at the start of the
                                // next day.
                                calendarDays.add(
                                    DatePickerCalendarDayHolder.CREATOR
                                        .createFromParcel(input)
                                )
                                ++i
                            }
                        }
                    }
                    return DatePickerCalendarMonthHolder(dateTime, calendarDays)
                }

                override fun newArray(size: Int): Array<DatePickerCalendarMonthHolder?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

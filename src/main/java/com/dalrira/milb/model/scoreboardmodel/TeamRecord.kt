/*
 * Holds a team's win-loss count on a date and makes it Parcelable by writing the date as three
 * ints.
 */
package com.dalrira.milb.model.scoreboardmodel

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class TeamRecord(
    val wins: Int,
    val losses: Int,
    val date: LocalDate,
) : Parcelable {
    /**
     * Built once from the constructor values, for example "10 - 5". As a body property, it takes
     * no part in equals, hashCode or copy's parameters.
     */
    val record: String = "$wins - $losses"

    /**
     * Reads in the same order that writeToParcel writes: wins, losses, then year, month and day.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        LocalDate.of(parcel.readInt(), parcel.readInt(), parcel.readInt())) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wins)
        parcel.writeInt(losses)
        // Date is written as year, month and day
        parcel.writeInt(date.year)
        parcel.writeInt(date.monthValue)
        parcel.writeInt(date.dayOfMonth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamRecord> {
        override fun createFromParcel(parcel: Parcel): TeamRecord {
            return TeamRecord(parcel)
        }

        override fun newArray(size: Int): Array<TeamRecord?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a team's win-loss tally as of a date and formats it as text. It is Parcelable so it can be
 * passed through Android parcels.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class TeamRecord(
        val wins: Int,
        val losses: Int,
        val date: LocalDate) : Parcelable {

    /**
     * Computed once at construction; for example, 92 wins and 70 losses give "92 - 70".
     */
    val record = "$wins - $losses"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(wins)
        dest.writeInt(losses)
        dest.writeSerializable(date)
    }

    class Creator : Parcelable.Creator<TeamRecord> {
        override fun newArray(size: Int) = Array<TeamRecord?>(size) { null }

        /**
         * Fields must be read in the order writeToParcel wrote them: wins, losses, then the
         * serialized LocalDate.
         */
        override fun createFromParcel(source: Parcel) = TeamRecord(source.readInt(), source.readInt(), source.readSerializable() as LocalDate)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}

/*
 * Carries one team's season standing and postseason flags and passes it between Android components
 * as a Parcelable. writeToParcel writes the nested Team first and then each field in a fixed
 * order, and Creator reads them back in that same order. The CREATOR field is where the platform
 * looks to rebuild instances.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TeamStatus(val team: Team,
                      val isPlayingPostSeason: Boolean,
                      val hasGamesToBePlayed: Boolean,
                      val divisionRank: String,
                      val divisionName: String,
                      val divisionNameShort: String,
                      val worldSeriesChamp: Boolean,
                      val leagueSeriesChamp: Boolean,
                      val season: Int,
                      val record: String,
                      val league: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here is the parcel format: createFromParcel reads the same sequence, so any
     * field added, removed or moved must change in both places, or later values land in the wrong
     * fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            team.writeToParcel(this, flags)
            // Booleans are written as 1 or 0 and read back as readInt() != 0, so true goes out as
            // 1 and returns as true.
            writeInt((if (isPlayingPostSeason) 1 else 0))
            writeInt((if (hasGamesToBePlayed) 1 else 0))
            writeString(divisionRank)
            writeString(divisionName)
            writeString(divisionNameShort)
            writeInt((if (worldSeriesChamp) 1 else 0))
            writeInt((if (leagueSeriesChamp) 1 else 0))
            writeInt(season)
            writeString(record)
            writeString(league)
        }
    }

    class Creator : Parcelable.Creator<TeamStatus> {
        override fun createFromParcel(parcel: Parcel): TeamStatus =
                with(parcel) {
                    // Each readString()!! throws if that slot holds a null string; writeToParcel
                    // writes only the non-nullable String properties there.
                    TeamStatus(
                            Team.CREATOR.createFromParcel(this),
                            readInt() != 0,
                            readInt() != 0,
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readInt() != 0,
                            readInt() != 0,
                            readInt(),
                            readString()!!,
                            readString()!!)
                }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<TeamStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamStatus> = Creator()
    }
}

/*
 * Models a team for display and favoriting, with its colors, stadium details, league and division
 * ids and an optional record, and lets Android pass it between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel work as a pair, so both must handle the fields in the
 * same order. Nullable values are written behind a 0/1 presence flag. equals and hashCode are
 * hand-written over every constructor field plus isFavorite. Top-level extensions build URL
 * segments and a shortened name from commonName, fullName and teamLocation.
 */
package mlb.atbat.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class Team(
    val id: Int = 0,
    var fullName: String = "",
    var abbreviation: String = "",
    val primaryColorCode: String = "#002d72",
    val primaryDarkColorCode: String = "#002d72",
    val secondaryColorCode: String = "#d50032",
    val secondaryDarkColorCode: String = "#d50032",
    val iconColorCode: String = "#041E42",
    val iconDarkColorCode: String = "#0088F0",

    val commonName: String = "",
    val teamLocation: String = "",
    val clubId: String = "",

    val stadiumId: Int = 0,
    val stadiumName: String = "",
    val stadiumCapacity: String = "",
    val stadiumLocation: String = "",

    val firstYearOfPlay: String = "",
    val favoritePriority: Int = NO_PRIORITY,

    val leagueId: Int? = null,
    val divisionId: Int? = null,

    var isSplitSquad: Boolean = false,
    var teamRecord: TeamRecord? = null

) : Parcelable {
    /**
     * The three flags are computed once from favoritePriority, which is a val, so they cannot
     * drift from it. isFavorite is true for every priority except NO_PRIORITY (100), including
     * MLB_PRIORITY (0).
     */
    val isFavorite: Boolean = favoritePriority != NO_PRIORITY
    /**
     * The range is 2 until 100, so priorities 2 to 99 count as followed. Priority 1 is the top
     * favorite and is not followed. Priority 0, used by createAsMlb, is a favorite but neither
     * followed nor top.
     */
    val isFollowed: Boolean = favoritePriority in FAVORITE_PRIORITY + 1 until NO_PRIORITY
    val isTopFavorite = favoritePriority == FAVORITE_PRIORITY

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here has a matching read in Creator.createFromParcel at the same position.
     * Adding, removing or reordering a field must be done in both places, or every later value is
     * read into the wrong argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fullName)
        parcel.writeString(abbreviation)
        parcel.writeString(primaryColorCode)
        parcel.writeString(primaryDarkColorCode)
        parcel.writeString(secondaryColorCode)
        parcel.writeString(secondaryDarkColorCode)
        parcel.writeString(iconColorCode)
        parcel.writeString(iconDarkColorCode)
        parcel.writeString(commonName)
        parcel.writeString(teamLocation)
        parcel.writeString(clubId)
        parcel.writeInt(stadiumId)
        parcel.writeString(stadiumName)
        parcel.writeString(stadiumCapacity)
        parcel.writeString(stadiumLocation)
        parcel.writeString(firstYearOfPlay)
        parcel.writeInt(favoritePriority)
        // A nullable Int is written as flag 0 for null, or flag 1 followed by the value. The
        // reader checks the flag before deciding whether to read a second Int.
        if (leagueId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leagueId)
        }
        if (divisionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(divisionId)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isSplitSquad) 1 else 0)
        // teamRecord uses the same presence flag, then hands the rest of the parcel to
        // TeamRecord's own writer. The reader mirrors this through TeamRecord.CREATOR.
        if (teamRecord == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            teamRecord?.writeToParcel(parcel, flags)
        }
    }

    /**
     * The javaClass comparison means an instance of a subclass is never equal to a plain Team. The
     * comparison also covers the mutable vars, so the result reflects their current values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Team

        if (id != other.id) return false
        if (fullName != other.fullName) return false
        if (abbreviation != other.abbreviation) return false
        if (primaryColorCode != other.primaryColorCode) return false
        if (primaryDarkColorCode != other.primaryDarkColorCode) return false
        if (secondaryColorCode != other.secondaryColorCode) return false
        if (secondaryDarkColorCode != other.secondaryDarkColorCode) return false
        if (iconColorCode != other.iconColorCode) return false
        if (iconDarkColorCode != other.iconDarkColorCode) return false
        if (commonName != other.commonName) return false
        if (teamLocation != other.teamLocation) return false
        if (clubId != other.clubId) return false
        if (stadiumId != other.stadiumId) return false
        if (stadiumName != other.stadiumName) return false
        if (stadiumCapacity != other.stadiumCapacity) return false
        if (stadiumLocation != other.stadiumLocation) return false
        if (firstYearOfPlay != other.firstYearOfPlay) return false
        if (favoritePriority != other.favoritePriority) return false
        if (leagueId != other.leagueId) return false
        if (divisionId != other.divisionId) return false
        if (isSplitSquad != other.isSplitSquad) return false
        if (teamRecord != other.teamRecord) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    /**
     * The hash starts from id and, for each field in the same order as equals, multiplies the
     * running value by 31 and adds that field's hash. Int overflow simply wraps. A null leagueId,
     * divisionId or teamRecord contributes 0, so teams that are equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + fullName.hashCode()
        result = 31 * result + abbreviation.hashCode()
        result = 31 * result + primaryColorCode.hashCode()
        result = 31 * result + primaryDarkColorCode.hashCode()
        result = 31 * result + secondaryColorCode.hashCode()
        result = 31 * result + secondaryDarkColorCode.hashCode()
        result = 31 * result + iconColorCode.hashCode()
        result = 31 * result + iconDarkColorCode.hashCode()
        result = 31 * result + commonName.hashCode()
        result = 31 * result + teamLocation.hashCode()
        result = 31 * result + clubId.hashCode()
        result = 31 * result + stadiumId
        result = 31 * result + stadiumName.hashCode()
        result = 31 * result + stadiumCapacity.hashCode()
        result = 31 * result + stadiumLocation.hashCode()
        result = 31 * result + firstYearOfPlay.hashCode()
        result = 31 * result + favoritePriority
        result = 31 * result + (leagueId ?: 0)
        result = 31 * result + (divisionId ?: 0)
        result = 31 * result + isSplitSquad.hashCode()
        result = 31 * result + (teamRecord?.hashCode() ?: 0)
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    /**
     * Besides the constructor fields, the string also shows the three derived priority flags.
     */
    override fun toString(): String {
        return "Team(id=$id, " +
                "fullName='$fullName', " +
                "abbreviation='$abbreviation', " +
                "primaryColorCode='$primaryColorCode', " +
                "primaryDarkColorCode='$primaryDarkColorCode', " +
                "secondaryColorCode='$secondaryColorCode', " +
                "secondaryDarkColorCode='$secondaryDarkColorCode', " +
                "iconColorCode='$iconColorCode', " +
                "iconDarkColorCode='$iconDarkColorCode', " +
                "commonName='$commonName', " +
                "teamLocation='$teamLocation', " +
                "clubId='$clubId', " +
                "stadiumId=$stadiumId, " +
                "stadiumName='$stadiumName', " +
                "stadiumCapacity='$stadiumCapacity', " +
                "stadiumLocation='$stadiumLocation', " +
                "firstYearOfPlay='$firstYearOfPlay', " +
                "favoritePriority=$favoritePriority, " +
                "leagueId=$leagueId, " +
                "divisionId=$divisionId, " +
                "isSplitSquad=$isSplitSquad, " +
                "teamRecord=$teamRecord, " +
                "isFavorite=$isFavorite, " +
                "isFollowed=$isFollowed, " +
                "isTopFavorite=$isTopFavorite)"
    }

    /**
     * Arguments are passed by position and read in write order. The string reads use !! because
     * writeToParcel only writes values taken from non-null String fields.
     */
    class Creator : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            return Team(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else TeamRecord.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Team> = Creator()

        /**
         * NO_PRIORITY is the exclusive upper bound of the followed range, and FAVORITE_PRIORITY
         * marks the single top favorite.
         */
        const val NO_PRIORITY: Int = 100
        const val FAVORITE_PRIORITY: Int = 1

        const val MLB_ABV: String = "mlb"
        const val MLB_NAME: String = "MLB"
        const val MLB_COMMON_NAME: String = "MLB"
        const val MLB_PRIORITY: Int = 0

        /**
         * This builds a league-wide entry with priority 0, so isFavorite is true while isFollowed
         * and isTopFavorite are false. Every color, stadium and id field keeps its default.
         */
        fun createAsMlb() = Team(
            fullName = MLB_NAME,
            abbreviation = MLB_ABV,
            commonName = MLB_COMMON_NAME,
            favoritePriority = MLB_PRIORITY
        )
    }
}

/**
 * baseUrl is a String.format pattern whose first placeholder receives the team segment and whose
 * second receives dateString. For the four listed names, the regex strips non-alphanumerics before
 * lowercasing, so "D-backs" becomes "Dbacks" and then "dbacks", and "Blue Jays" becomes
 * "bluejays". Other names are only lowercased, so "Yankees" gives "yankees".
 */
fun Team.getScheduleUrl(baseUrl: String, dateString: String) : String {
    when(this.commonName) {
        "Red Sox", "Blue Jays", "White Sox", "D-backs" -> {
            // flatten common names for these 4 teams
            val commonNameOnly = this.commonName.replace("[^A-Za-z0-9]".toRegex(), "").lowercase(Locale.ROOT)
            return String.format(baseUrl, commonNameOnly, dateString)
        }
        "A's" -> {
            // "A's" is mapped by hand because stripping the apostrophe would yield "as" rather
            // than "athletics".
            return String.format(baseUrl, "athletics", dateString)
        }
        else -> {
            return String.format(baseUrl, this.commonName.lowercase(Locale.ROOT), dateString)
        }
    }
}

/**
 * This produces the same segment that getScheduleUrl puts into its URL, but without formatting.
 * Both mappings must change together for the results to stay consistent.
 */
fun Team.getCommonNameForUrl() : String {
    // common names that don't lowercase into a usable url segment are mapped explicitly
    return when(this.commonName) {
        "Red Sox" -> {
            "redsox"
        }
        "Blue Jays" -> {
            "bluejays"
        }
        "A's" -> {
            "athletics"
        }
        "White Sox" -> {
            "whitesox"
        }
        "D-backs" -> {
            "dbacks"
        }
        else -> {
            // Locale.ROOT keeps lowercasing independent of the device locale, for example avoiding
            // the Turkish dotless i.
            commonName.lowercase(Locale.ROOT)
        }
    }
}

/**
 * Every case-insensitive occurrence of teamLocation is removed from fullName and the remainder is
 * trimmed. For example, "Boston Red Sox" with location "Boston" gives "Red Sox".
 */
fun Team.getCommonNameWithoutAbbreviations() : String {
    // use this when common name without abbreviations are needed
    return this.fullName.replace(this.teamLocation, "", true).trim()
}

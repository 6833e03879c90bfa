/*
 * Holds one team's entry from a JSON team list, read with Gson, which matches each JSON key in
 * @SerializedName to the Kotlin property beside it.
 */
package mlb.atbat.data.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names (club becomes clubId, field becomes stadiumName),
 * so a property can be renamed freely, but changing an annotation string changes which key is
 * read. Capacity and first year of play are kept as String, not numbers.
 */
data class TeamListConfig(
    @SerializedName("teamId") val id: Int,
    @SerializedName("clubFullName") val fullName: String,
    @SerializedName("clubCommonName") val commonName: String,
    @SerializedName("club") val clubId: String,
    @SerializedName("displayCode") val abbreviation: String,
    @SerializedName("primary") val primaryColorCode: String,
    @SerializedName("primaryDark") val primaryDarkColorCode: String,
    @SerializedName("secondary") val secondaryColorCode: String,
    @SerializedName("secondaryDark") val secondaryDarkColorCode: String,
    @SerializedName("iconColor") val iconColorCode: String,
    @SerializedName("iconColorDark") val iconDarkColorCode: String,
    @SerializedName("clubCommonURL") val clubUrl: String,
    @SerializedName("venueId") val stadiumId: Int,
    @SerializedName("field") val stadiumName: String,
    @SerializedName("fieldLocation") val stadiumLocation: String,
    @SerializedName("fieldCapacity") val stadiumCapacity: String,
    @SerializedName("firstYearOfPlay") val firstYearOfPlay: String,
    @SerializedName("league") val leagueName: String,
    @SerializedName("leagueId") val leagueId: Int,
    @SerializedName("division") val divisionName: String,
    @SerializedName("divisionId") val divisionId: Int,
    @SerializedName("ticketsUrlParam") val ticketsUrlParam: String,
    @SerializedName("location") val location: String
)

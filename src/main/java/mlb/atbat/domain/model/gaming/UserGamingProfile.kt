/*
 * Holds one user's gaming profile; favoriteTeam may be null, and followed players are kept as a
 * list of Int values.
 */
package mlb.atbat.domain.model.gaming

data class UserGamingProfile(
    val uid: String,
    val email : String,
    val nickname : String,
    val dob: String,
    val onboarded: Boolean,
    val favoriteTeam: Int?,
    val followedPlayers : List<Int>,
    val countryInfo: CountryOfResidence,
    val mlbPlayUser: Boolean,
)

/*
 * Holds a user's login, premium and playback flags plus favorite and followed team and player ids,
 * where the list fields may be null.
 */
package mlb.atbat.model

data class WebUserModel(
    val oktaId: String,
    val isPremium: Boolean,
    val isUserLoggedIn: Boolean,
    val privacyUs: String,
    val autoPlay: Boolean,
    val mute: Boolean,
    val captions: Boolean,
    val favoriteTeam: Int?,
    val followedTeams: List<Int>?,
    val followedPlayers: List<Int>?,
    val entitlements: List<String>?
)

/*
 * Holds profile attributes; every field is nullable and defaults to null, so a caller can set any
 * subset and leave the rest unset.
 */
package mlb.atbat.data.model

data class ProfileServiceAttributes(
    val primaryFavorite: Int? = null,
    val followedTeams: List<Int>? = null,
    val favoritePlayer: List<Int>? = null,
    val cdVideoCaptions: Boolean? = null,
    val doNotSell: Boolean? = null,
    val contentPreferences: List<String>? = null,
    val nickName: String? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
)

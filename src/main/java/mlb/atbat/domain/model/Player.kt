/*
 * Holds one player's identity, biography, handedness, stats and position data as a data class.
 * Every property defaults to null except the substitute flag, so callers can build partial records
 * from whatever fields are present.
 */
package mlb.atbat.domain.model

/**
 * Only nameFirstLast is a var, so it alone can be reassigned after construction; equality and copy
 * cover every constructor property.
 */
data class Player(
    val id: Int? = null,
    val fullName: String? = null,
    val link: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    var nameFirstLast: String? = null,
    val boxscoreName: String? = null,
    val batSide: PlayerSide? = null,
    val pitchHand: PlayerSide? = null,
    val stats: Stats? = null,
    val primaryNumber: String? = null,
    val birthDate: String? = null,
    val currentAge: Int? = null,
    val birthCity: String? = null,
    val birthStateProvince: String? = null,
    val birthCountry: String? = null,
    val height: String? = null,
    val weight: Int? = null,
    val active: Boolean? = null,
    val primaryPosition: Position? = null,
    val useName: String? = null,
    val useLastName: String? = null,
    val middleName: String? = null,
    val draftYear: Int? = null,
    val initLastName: String? = null,
    val isSubstitute: Boolean = false,
    val allPositions: List<Position>? = null
)

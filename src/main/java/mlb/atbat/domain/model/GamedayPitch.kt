/*
 * Fields shared by the plain and result pitch types that GamedayData puts in its display list.
 */
package mlb.atbat.domain.model

interface GamedayPitch {
    val pitchIndex: Int?
    val pitchData: PitchData?
    val callDescription: String?
    val pitchDescription: String?
    val pitchColor: String?
    val count: Count?

    val isInPlay: Boolean?
    val isBall: Boolean?
    val isStrike: Boolean?
}

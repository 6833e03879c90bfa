/*
 * Describes a play event's call, text, code, ball color, outcome flags and pitch type; every field
 * is nullable and null by default.
 */
package mlb.atbat.domain.model

data class PlayEventDetails(
        val call: PlayEventCall? = null,
        val description: String? = null,
        val code: String? = null,
        val ballColor: String? = null,
        val isInPlay: Boolean? = null,
        val isStrike: Boolean? = null,
        val isBall: Boolean? = null,
        val type: PitchType? = null
)

/*
 * Pairs a pitch type code with its description; both default to null.
 */
package mlb.atbat.domain.model

data class PitchType(val code: String? = null, val description: String? = null)

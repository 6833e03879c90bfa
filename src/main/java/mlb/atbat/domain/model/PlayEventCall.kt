/*
 * Pairs a call code with its description; both are optional and default to null.
 */
package mlb.atbat.domain.model

data class PlayEventCall(val code: String? = null, val description: String? = null)

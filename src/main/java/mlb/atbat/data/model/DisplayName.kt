/*
 * Holds English and Spanish text; decoding fails unless both keys are present.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayName(
    val en: String,
    val es: String,
)

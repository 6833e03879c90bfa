/*
 * Decodes one ad break with kotlinx.serialization; each field defaults to null, so missing keys
 * still decode.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DssAdBreak(
    val type: String? = null,
    val duration: Double? = null,
    @SerialName("expected_duration") val expectedDuration: Double? = null,
    val ads: Int? = null
)

/*
 * Models a serializable ad break whose nullable fields all default to null and whose ads reuse the
 * linear pod's Ad type.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandaloneAdBreak(
    val type: String? = null,
    val duration: Double? = null,
    @SerialName("expected_duration")
    val expectedDuration: Double? = null,
    val ads: List<LinearPodMetadataResponse.Ad>? = null,
)

/*
 * Decodes an optional segment string with kotlinx.serialization, yielding null when the field is
 * absent.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TargetHomeSurfaceSegmentResponse(val segment: String? = null)

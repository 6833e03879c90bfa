/*
 * Serializable wrapper for an EPG verify response, holding a required list of verify results.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServiceVerifyResponse(val results: List<EpgServiceVerifyResult>)

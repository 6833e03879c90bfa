/*
 * Serializable record pairing a gamePk with its blackedOut flag and integer statusCode.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable

@Serializable
data class EpgServiceVerifyResult(
    val blackedOut: Boolean,
    val gamePk: String,
    val statusCode: Int,
)

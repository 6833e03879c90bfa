/*
 * Gson model of a blackout verification reply, reading the JSON "results" array into vaResponse.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class BlackoutVerifyResponse(
    @SerializedName("results") val vaResponse: List<BlackoutVerifyResult>
) {
    data class BlackoutVerifyResult(val blackedOut: Boolean, val gamePk: String, val status: Int)
}

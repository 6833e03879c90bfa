/*
 * Carries an optional zip code and country, bound to JSON keys by Gson.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class TargetLocation(
    @SerializedName("zipCode")
    val zipCode: String?,

    @SerializedName("country")
    val country: String?
)

/*
 * Pairs an optional price and duration, both kept as raw strings from JSON.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class TargetProduct(
    @SerializedName("price")
    val price: String?,

    @SerializedName("duration")
    val duration: String?
)

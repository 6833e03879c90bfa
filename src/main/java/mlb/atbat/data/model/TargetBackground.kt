/*
 * Holds a Gson-parsed background: an image URL and a layer list, either null when absent.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class TargetBackground(
    @SerializedName("background_image_url") val backgroundImageUrl: String?,
    @SerializedName("background_layers") val backgroundLayers: List<TargetBackgroundLayer>?
)

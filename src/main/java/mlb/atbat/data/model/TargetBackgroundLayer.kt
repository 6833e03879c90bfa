/*
 * Gson fills one background layer from snake_case JSON keys; any key missing from the JSON leaves
 * its property null.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class TargetBackgroundLayer(
    @SerializedName("layer_type") val layerType: String?,
    @SerializedName("angle") val angle: Int?,
    @SerializedName("start") val start: Float?,
    @SerializedName("stop") val stop: Float?,
    @SerializedName("color_list") val colorList: List<String>?,
    @SerializedName("alpha") val alpha: Float?,
)

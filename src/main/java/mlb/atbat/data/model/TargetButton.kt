/*
 * Gson parses a button's text, type, product, colors and tracking string from JSON; every field is
 * a nullable String.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class TargetButton(
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("button_type") val buttonTypeString: String?,
    @SerializedName("button_sub_text") val buttonSubText: String?,
    @SerializedName("button_description") val buttonDescription: String?,
    @SerializedName("button_product_parent") val buttonProductParent: String?,
    @SerializedName("button_product_sku") val buttonProduct: String?,
    @SerializedName("button_text_color") val buttonTextColor: String?,
    @SerializedName("button_background_color") val  buttonBackgroundColor: String?,
    @SerializedName("button_border_color") val  buttonBorderColor: String?,
    @SerializedName("button_tracking_string") val  buttonTrackingString: String?,
)

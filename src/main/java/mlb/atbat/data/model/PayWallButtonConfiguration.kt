/*
 * Holds one paywall button's settings as Gson reads them from JSON. Each SerializedName maps a
 * snake_case key to a camelCase property. The companion constants name the button type strings
 * dismiss, iap, adobePass, login and webview.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection without running Kotlin's null checks. A key missing from the
 * JSON therefore leaves its String property null, or its Boolean false, despite the non-null
 * types.
 */
class PayWallButtonConfiguration(
  @SerializedName("button_text")
  val buttonText: String,
  @SerializedName(value = "button_type_string")
  val buttonTypeString: String,
  @SerializedName(value = "button_product")
  val buttonProduct: String,
  @SerializedName(value = "button_text_color")
  val buttonTextColor: String,
  @SerializedName(value = "button_background_color")
  val buttonBackgroundColor: String,
  @SerializedName(value = "button_tracking_string")
  val buttonTrackingString: String,
  @SerializedName(value = "button_url")
  val buttonUrl: String,
  @SerializedName(value = "button_border_color")
  val buttonBorderColor: String,
  @SerializedName("is_at_bat_purchase")
  val isAtBatPurchase: Boolean,
  @SerializedName(value = "button_product_parent")
  val buttonProductParent: String,
  @SerializedName(value = "is_price_visible")
  val isPriceVisible: Boolean
) {
  companion object {
    const val TYPE_DISMISS = "dismiss"
    const val TYPE_IAP = "iap"
    const val TYPE_ADOBE_PASS_AUTHENTICATION = "adobePass"
    const val TYPE_LOGIN = "login"
    const val TYPE_WEBVIEW = "webview"
  }
}

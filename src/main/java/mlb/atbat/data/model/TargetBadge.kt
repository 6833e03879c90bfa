/*
 * Gson reads a badge's text, colors and background image URL from snake_case JSON keys; all four
 * may be null.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

data class TargetBadge(
    @SerializedName("badge_text") val badgeText: String?,
    @SerializedName("badge_text_color") val badgeTextColor: String?,
    @SerializedName("badge_background_color") val badgeBackgroundColor: String?,
    @SerializedName("badge_background_image_url") val badgeBackgroundImageUrl: String?,
)

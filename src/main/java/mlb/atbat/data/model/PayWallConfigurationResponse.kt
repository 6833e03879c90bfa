/*
 * Holds the paywall screen's settings as Gson reads them from JSON. Each SerializedName annotation
 * binds a snake_case key to a property, so properties can be renamed freely but the annotated
 * strings must match the payload exactly. The settings cover images, colored text, a link, two
 * button groups with orientation flags, the restore control and the background.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

/**
 * Colors and URLs stay as raw strings, so whatever reads this object must interpret them. The two
 * button arrays keep the payload's order.
 */
data class PayWallConfigurationResponse(
    @SerializedName("hero_image_url") val heroImageUrl: String,
    @SerializedName("title_image_url") val titleImageUrl: String,
    @SerializedName("headline_text") val headlineText: String,
    @SerializedName("headline_text_color") val headlineTextColor: String,
    @SerializedName("description_text") val descriptionText: String,
    @SerializedName("description_text_color") val descriptionTextColor: String,
    @SerializedName("description_link_text") val descriptionLinkText: String,
    @SerializedName("description_link_color") val descriptionLinkColor: String,
    @SerializedName("description_link_url") val descriptionLinkUrl: String,
    @SerializedName("blackout_hidden") val blackoutHidden: Boolean,
    @SerializedName("is_primary_buttons_orientation_horizontal") val isPrimaryButtonsOrientationHorizontal: Boolean,
    @SerializedName("is_secondary_buttons_orientation_horizontal") val isSecondaryButtonsOrientationHorizontal: Boolean,
    @SerializedName("primary_buttons") val primaryButtons: Array<PayWallButtonConfiguration>,
    @SerializedName("secondary_buttons") val secondaryButtons: Array<PayWallButtonConfiguration>,
    @SerializedName("restore_hidden") val restoreHidden: Boolean,
    @SerializedName("restore_text_color") val restoreTextColor: String,
    @SerializedName("restore_button_color") val restoreButtonColor: String,
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("experience_tag") val experienceTag: String
)

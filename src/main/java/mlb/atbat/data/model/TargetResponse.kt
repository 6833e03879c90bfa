/*
 * Gson-mapped paywall content: an experience tag, optional images and text, a background, a list
 * of sections and a location, with snake_case JSON keys bound to camelCase properties.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only experienceTag and sections are non-null types, but Gson can still leave them null when the
 * JSON omits them.
 */
data class TargetResponse(
    @SerializedName("experience_tag")
    val experienceTag: String,

    @SerializedName("background_image_url")
    val backroundImageUrl: String?,

    @SerializedName("title_image_url")
    val titleImageUrl: String?,

    @SerializedName("headline_text")
    val headlineText: String?,

    @SerializedName("description_text")
    val descriptionText: String?,

    @SerializedName("background")
    val paywallBackground: TargetBackground?,

    @SerializedName("sections")
    val sections: List<TargetSection>,

    @SerializedName("location")
    val location: TargetLocation?,
)

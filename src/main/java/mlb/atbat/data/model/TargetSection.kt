/*
 * Holds one display section read from JSON by Gson, with SerializedName mapping each snake_case
 * key to a property; every field is nullable, so a key absent from the JSON leaves its property
 * null.
 */
package mlb.atbat.data.model

import com.google.gson.annotations.SerializedName

/**
 * The sections list holds more TargetSection values, so a section can contain others nested to any
 * depth.
 */
data class TargetSection(
    @SerializedName("title")
    val title: String?,

    @SerializedName("sub_text")
    val subText: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("display_type")
    val displayType: String?,

    @SerializedName("buttons")
    val buttons: List<TargetButton>?,

    @SerializedName("badge")
    val badge: TargetBadge?,

    @SerializedName("size")
    val size: String?,

    @SerializedName("group_section")
    val groupSection: String?,

    @SerializedName("product")
    val product: TargetProduct?,

    @SerializedName("sections")
    val sections: List<TargetSection>?,

    @SerializedName("background")
    val background: TargetBackground?,

    @SerializedName("error_text")
    val errorText: String?
)

/*
 * Holds a plain image url plus an optional template url and picks which one a Thumbnail caller
 * gets. It travels through an Android Parcel as three strings written and read in one fixed order.
 */
package mlb.atbat.domain.model.branding

import android.os.Parcel
import android.os.Parcelable
import mlb.atbat.domain.model.media.Thumbnail
import timber.log.Timber

/**
 * Image url with an optional template url. The placeholder in the template url
 * defaults to {formatInstructions}.
 */
data class TemplateImageUrl(
    val imageUrl: String?,
    val templateUrl: String?,
    val template: String = "{formatInstructions}",
) : Thumbnail, Parcelable {

    /**
     * Returns imageUrl when useDefault is true or either templateUrl or templateValues is null;
     * only when both are present does it pass them to replaceTemplate.
     */
    override fun image(useDefault: Boolean, templateValues: String?): String? {
        Timber.d("Updating image $imageUrl vs $templateUrl")
        return if (useDefault || templateUrl == null || templateValues == null) {
            imageUrl
        } else {
            replaceTemplate(
                templateUrl,
                templateValues,
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(templateUrl)
        parcel.writeString(template)
    }

    companion object CREATOR : Parcelable.Creator<TemplateImageUrl> {
        /**
         * Reads imageUrl, templateUrl, then template, matching writeToParcel's order; the !! holds
         * because template is non-null and always written.
         */
        override fun createFromParcel(parcel: Parcel): TemplateImageUrl {
            return TemplateImageUrl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TemplateImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}

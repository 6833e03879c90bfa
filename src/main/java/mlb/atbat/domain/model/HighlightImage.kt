/*
 * Parcelable highlight image whose URL comes from a filled template or, failing that, the
 * high-resolution cut.
 */
package mlb.atbat.domain.model

import kotlinx.parcelize.Parcelize
import mlb.atbat.domain.model.media.Thumbnail

@Parcelize
data class HighlightImage(
    val title: String? = "",
    val altText: String? = "",
    val templateUrl: String? = null,
    val cuts: Cuts?
) : Thumbnail {

    override fun image(useDefault: Boolean, templateValues: String?): String? {
        // Falls back to the cut whenever a default is requested or either template input is null.
        return if (useDefault || templateUrl == null || templateValues == null) {
            cuts?.srcHighRes
        } else {
            replaceTemplate(templateUrl, templateValues)
        }
    }
}

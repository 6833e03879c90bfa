/*
 * A parcelable image source whose image() yields a URL, and whose replaceTemplate puts the same
 * values into both supported placeholders.
 */
package mlb.atbat.domain.model.media

import android.os.Parcelable
import timber.log.Timber

interface Thumbnail : Parcelable {
    fun image(useDefault: Boolean = true, templateValues: String? = null): String?

    fun replaceTemplate(template: String, templateValues: String): String {
        Timber.d("Updating image template: $template")
        return template
            .replace(DEFAULT_TEMPLATE_STRING, templateValues)
            .replace(OPTIONS_TEMPLATE_STRING, templateValues)
    }

    companion object {
        const val DEFAULT_TEMPLATE_STRING = "{formatInstructions}"
        /**
         * The string is concatenated so Kotlin does not treat the placeholder as a string
         * template.
         */
        const val OPTIONS_TEMPLATE_STRING = "\$" + "{options}"
    }
}

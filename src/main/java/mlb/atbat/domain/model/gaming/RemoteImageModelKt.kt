/*
 * Returns darkUrl when darkMode is true and lightUrl otherwise.
 */
@file:JvmName("RemoteImageModelKt")

package mlb.atbat.domain.model.gaming

fun RemoteImageModel.getImageUrl(darkMode: Boolean): String {
    return if (darkMode) darkUrl else lightUrl
}

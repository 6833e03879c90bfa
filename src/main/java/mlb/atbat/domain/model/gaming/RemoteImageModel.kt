/*
 * Holds one image as a light URL and a dark URL, plus optional alt text.
 */
package mlb.atbat.domain.model.gaming

data class RemoteImageModel(
    val lightUrl: String,
    val darkUrl: String,
    val altText: String? = null
)

/*
 * Models a serializable featured-image payload: per-game entries, each with current, fallback and
 * optional extra collections of image and template-image strings.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedImageResponse(
    val featured: List<GameImage>
) {
    @Serializable
    data class GameImage(
        val gamePk: Int,
        val current: Collection,
        val fallback: Collection,
        val probable: Collection? = null,
        val wrap: Collection? = null
    ) {
        @Serializable
        data class Collection(
            val images: List<String>,
            val templateImages: List<String>
        )
    }
}

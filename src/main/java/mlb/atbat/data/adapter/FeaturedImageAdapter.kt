/*
 * Maps a game's current and fallback image collections into a featured image group, each side
 * holding a home and an away pair of image URL and template URL. Home takes the first entry of a
 * list; away takes the second, falling back to the first.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.FeaturedImageResponse.GameImage
import mlb.atbat.data.model.FeaturedImageResponse.GameImage.Collection
import mlb.atbat.domain.model.branding.TemplateImageUrl
import mlb.atbat.domain.model.featured.FeaturedImage
import mlb.atbat.domain.model.featured.FeaturedImageGroup

fun GameImage.toFeaturedImageGroup() = FeaturedImageGroup(
    current = current.toFeaturedImage(),
    fallback = fallback.toFeaturedImage()
)

private fun Collection.toFeaturedImage(): FeaturedImage = FeaturedImage(
    home = TemplateImageUrl(
        toHomeTeamImageUrl(),
        toHomeTeamTemplateUrl()
    ),
    away = TemplateImageUrl(
        toAwayTeamImageUrl(),
        toAwayTeamTemplateUrl()
    )
)

private fun Collection.toHomeTeamImageUrl() = images.firstOrNull()

/**
 * Example: [a, b, c] gives b, [a] gives a, and an empty list gives null; template URLs below
 * follow the same rule.
 */
private fun Collection.toAwayTeamImageUrl(): String? {
    return if (1 in images.indices) {
        images[1]
    } else {
        images.firstOrNull()
    }
}

private fun Collection.toHomeTeamTemplateUrl() = templateImages.firstOrNull()

private fun Collection.toAwayTeamTemplateUrl(): String? {
    return if (1 in templateImages.indices) {
        templateImages[1]
    } else {
        templateImages.firstOrNull()
    }
}

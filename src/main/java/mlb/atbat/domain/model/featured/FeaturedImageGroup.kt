/*
 * Bundles a current home/away image pair with a fallback pair of the same shape.
 */
package mlb.atbat.domain.model.featured

data class FeaturedImageGroup(
    val current: FeaturedImage,
    val fallback: FeaturedImage
)

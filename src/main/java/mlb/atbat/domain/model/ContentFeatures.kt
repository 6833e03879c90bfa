/*
 * Bundles optional editorial, highlights and media features, each null when absent.
 */
package mlb.atbat.domain.model

data class ContentFeatures(
  val editorial: EditorialFeatures? = null,
  val highlights: HighlightsFeatures? = null,
  val media: MediaFeatures? = null
)

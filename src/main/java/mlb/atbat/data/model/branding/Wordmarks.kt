/*
 * Serializable set of optional wordmark strings, raster and SVG for dark and light; the null
 * defaults let absent keys decode as null.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

@Serializable
data class Wordmarks(
    val rasterDark: String? = null,
    val rasterLight: String? = null,
    val svgDark: String? = null,
    val svgLight: String? = null,
)

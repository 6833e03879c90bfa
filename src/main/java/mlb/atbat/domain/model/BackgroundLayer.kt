/*
 * One background layer: its type plus optional angle, stops, colors and alpha, all null by
 * default.
 */
package mlb.atbat.domain.model

data class BackgroundLayer(
    val type: BackgroundLayerType,
    val angle: Int? = null,
    val start: Float? = null,
    val stop: Float? = null,
    val colorList: List<String>? = null,
    val alpha: Float? = null
)

/*
 * Draws layered paywall backgrounds in Compose. LayeredBackground sorts a background's layers by
 * alpha and emits one full-size Box per layer: a solid fill, an angled gradient or an invisible
 * placeholder, chosen by layer type. Hex strings become colours through toColorList, and gradient
 * layers draw through linearGradientBackground, which turns a degree angle into start and end
 * points within the draw area. backgroundImage is a separate modifier that paints a remote image,
 * or a bundled drawable when no URL is given.
 */
package mlb.atbat.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberAsyncImagePainter
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import mlb.atbat.base.R
import mlb.atbat.domain.model.BackgroundLayer
import mlb.atbat.domain.model.BackgroundLayerType
import mlb.atbat.domain.model.PaywallBackground

@Composable
fun LayeredBackground(background: PaywallBackground) {
    // Layers with a null alpha sort first, and the rest go from highest alpha to lowest. For
    // example, 0.7 against 0.5 gives (0.5 - 0.7) * 100 = -20, so 0.7 comes first. Gaps under 0.01
    // truncate to 0 and count as equal. Layers are emitted in the sorted order, and a null layer
    // list emits nothing.
    background.backgroundLayers
        ?.sortedWith { v1, v2 ->
            val alpha1 = v1.alpha
            val alpha2 = v2.alpha
            when {
                alpha1 == alpha2 -> 0
                alpha1 == null -> -1
                alpha2 == null -> 1
                else -> ((alpha2 - alpha1) * 100).toInt()
            }
        }
        ?.forEach { layer ->
            when (layer.type) {
                // Only the first parsed colour is used, or transparent when the list is missing or
                // empty. The layer alpha goes both to drawRect and to the alpha modifier.
                BackgroundLayerType.SOLID_COLOR -> {
                    val alpha = layer.alpha ?: 1f
                    Box(
                        Modifier
                            .drawBehind {
                                drawRect(
                                    layer.colorList?.toColorList()?.firstOrNull() ?: Color.Transparent,
                                    alpha = layer.alpha ?: 1f
                                )
                            }
                            .alpha(alpha)
                            .fillMaxSize()
                    )
                }

                BackgroundLayerType.LINEAR -> {
                    val colorList = layer.colorList?.toColorList() ?: emptyList()
                    val angle = layer.angle ?: 0
                    val alpha = layer.alpha ?: 1f
                    Box(
                        Modifier
                            .linearGradientBackground(colorList, angle, alpha)
                            .fillMaxSize()
                    )
                }

                // The transparent, zero-alpha Box still fills the space but shows nothing.
                BackgroundLayerType.NONE -> {
                    Box(
                        Modifier
                            .background(Color.Transparent)
                            .alpha(0f)
                            .fillMaxSize()
                    )
                }

                // A layer with no type emits no composable.
                null -> {

                }
            }
        }
}

/**
 * Sample layers here are deliberately out of alpha order, so the preview shows the sorting at
 * work.
 */
@Preview
@Composable
private fun LayeredBackgroundPreview() {
    LayeredBackground(
        background = PaywallBackground(
            null,
            backgroundLayers = listOf(
                BackgroundLayer(
                    type = BackgroundLayerType.SOLID_COLOR,
                    colorList = listOf("#000000")
                ),
                BackgroundLayer(
                    type = BackgroundLayerType.NONE
                ),
                BackgroundLayer(
                    type = BackgroundLayerType.LINEAR,
                    angle = 270,
                    colorList = listOf("#0000FF", "#0F0F0F"),
                    alpha = 0.5f
                ),
                BackgroundLayer(
                    type = BackgroundLayerType.LINEAR,
                    angle = 135,
                    colorList = listOf("#FF0000", "#00FF00"),
                    alpha = 0.7f
                ),
            )
        )
    )
}

@Preview
@Composable
private fun LayeredImageBackgroundPreview() {
    // The bundled image is emitted before the layers.
    Image(
        painter = painterResource(R.drawable.paywall_bg),
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
    LayeredBackground(
        background = PaywallBackground(
            null,
            backgroundLayers = listOf(
                BackgroundLayer(
                    type = BackgroundLayerType.NONE
                ),
                BackgroundLayer(
                    type = BackgroundLayerType.LINEAR,
                    angle = 270,
                    colorList = listOf("#0000FF", "#0F0F0F"),
                    alpha = 0.5f
                ),
                BackgroundLayer(
                    type = BackgroundLayerType.LINEAR,
                    angle = 135,
                    colorList = listOf("#FF0000", "#00FF00"),
                    alpha = 0.7f
                ),
                BackgroundLayer(
                    type = BackgroundLayerType.SOLID_COLOR,
                    colorList = listOf("#000000"),
                    alpha = 0.2f
                ),
            )
        )
    )
}

/**
 * Draws the gradient behind the content, at the requested alpha, across the full draw size.
 */
fun Modifier.linearGradientBackground(
    colors: List<Color>,
    angle: Int,
    alpha: Float = 1f
) = drawBehind {
    // Convert our 0° to 360° angle to the linearGradient's x/y offsets
    val adjustedAngle = (360 - angle).toDouble().div(180).times(PI)
    // The cosine and sine give a unit direction, with the angle mirrored by the 360 - angle step.
    val x = cos(adjustedAngle).toFloat()
    val y = sin(adjustedAngle).toFloat()
    // The length is half the diagonal, so a point this far from the centre lies on or past the
    // edge.
    val length =
        sqrt(
            size.width.pow(2) +
                    size.height.pow(2)
        ) / 2f
    val offset = center + Offset(x * length, y * length)
    // The point is clamped into the bounds and its y is flipped, so it marks the gradient's end
    // corner or edge.
    val startOffset = Offset(
        min(offset.x.coerceAtLeast(0f), size.width),
        size.height - min(offset.y.coerceAtLeast(0f), size.height)
    )
    // The start is the mirror of the end through the box. For 270 degrees on 100x100, the
    // direction is (0, 1), the offset is (50, 120.7), the end is (50, 0) and the start is (50,
    // 100), so the first colour sits at the bottom.
    drawRect(
        brush = Brush.linearGradient(
            colors = colors,
            start = Offset(size.width, size.height) - startOffset,
            end = startOffset
        ),
        size = size,
        alpha = alpha
    )
}

/**
 * The composed block is needed because the painter calls are composable and must run in
 * composition.
 */
fun Modifier.backgroundImage(imageUrl: String?) = composed {
    val painter = imageUrl?.let {
        rememberAsyncImagePainter(model = it)
    } ?: painterResource(R.drawable.paywall_bg)
    paint(
        painter = painter,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Each string goes through Android's parseColor, which throws IllegalArgumentException on a string
 * it cannot parse.
 */
fun List<String>.toColorList() = this.map {
    Color(android.graphics.Color.parseColor(it))
}

/*
 * Fixed card dimensions with a matching logo size; Medium doubles every Small value.
 */
package mlb.atbat.compose.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class CardSize(
    val width: Dp,
    val height: Dp,
    val logoSize: Dp,
) {
    Small(width = 54.dp, height = 78.dp, logoSize = 26.dp),
    Medium(width = 108.dp, height = 156.dp, logoSize = 52.dp),
}

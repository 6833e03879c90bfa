/*
 * Shared spacing sizes; the corner radius is tied to SmallSize.
 */
package mlb.atbat.compose.theme

import androidx.compose.ui.unit.dp

val SmallSize = 8.dp
val MediumSize = 12.dp
val smallCornerRadius = SmallSize

/*
 * Elevation values read through the theme; cards default to 0.dp.
 */
package com.dalrira.milb.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Elevations(
    val card: Dp = 0.dp
)

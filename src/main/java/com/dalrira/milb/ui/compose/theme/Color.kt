/*
 * Defines the app palette as top-level colors grouped into scales and game-state colors, plus a
 * helper that blends onSurface over surface.
 */
package com.dalrira.milb.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Int channels range 0 to 255 at full alpha, unlike the packed ARGB Long literals below.
 */
val milbBlue = Color(0, 42, 91)
val white = Color(244, 244, 244)

/**
 * Grey scale
 */
val grey400 = Color(0xFFAAAAAA)
val grey500 = Color(0xFF888888)
val grey600 = Color(0xFF666666)
val offWhiteDarkPrimary = Color(0xFF343434)

/**
 * Blue scale
 */
val blue200 = Color(0xFF91A4FC)
val blue500 = Color(0xFF057AFF)
val blue700 = Color(0xFF0336FF)
val blue800 = Color(0xFF0035C9)
val blueDarkPrimary = Color(0xFF1C1D24)

/**
 * Pink scale
 */
val pink200 = Color(0xFFFF7597)
val pink500 = Color(0xFFFF0266)
val pink600 = Color(0xFFD8004D)
val pinkDarkPrimary = Color(0xFF24191C)

/**
 * Game state colors
 */
val liveGameColor = Color(0xFFFCBA03)
/**
 * Same value as liveGameColor, so both render identically.
 */
val liveGameWarmupColor = Color(0xFFFCBA03)
val previewGameColor = Color(0xFF343434)
val finalGameColor = Color.Black
val ticketGreen = Color(0xFF23B632)

/**
 * Returns [Colors.onSurface] with the given [alpha] composited over the [Colors.surface] color.
 */
@Composable
fun Colors.compositedOnSurface(alpha: Float): Color {
    // Alpha 0 returns surface and alpha 1 returns onSurface; 0.5 gives their midpoint blend.
    return onSurface.copy(alpha = alpha).compositeOver(surface)
}

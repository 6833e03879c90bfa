/*
 * Builds three colour palettes (Milb, Blue and Pink), each with a light and a dark Material colour
 * set, plus public composables that pick one set by a darkTheme flag that defaults to the system
 * setting. Each of these composables hands off to MilbAppTheme. That function uses the same flag
 * to choose an elevation set, provides it through LocalElevations, and then wraps the content in
 * MaterialTheme with the chosen colours and with typography and shapes read from MilbAppTheme.
 */
package com.dalrira.milb.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Any colour not named here keeps its lightColors default, for example background and error.
 */
private val MilbThemeLight =
    lightColors(
        primary = milbBlue,
        primaryVariant = grey400,
        secondary = blue700,
        secondaryVariant = blue800,
        surface = Color.White,
        onPrimary = Color.Black,
        onSecondary = Color.White
    )

/**
 * The dark sets pass fewer colours, so more slots fall back to the darkColors defaults.
 */
private val MilbThemeDark =
    darkColors(
        primary = milbBlue,
        secondary = blue200,
        surface = offWhiteDarkPrimary,
        onSecondary = Color.Black
    )

private val BlueThemeLight = lightColors(
    primary = blue700,
    primaryVariant = blue800,
    secondary = grey500,
    onPrimary = Color.White
)

private val BlueThemeDark = darkColors(
    primary = blue200,
    secondary = grey400,
    surface = blueDarkPrimary
)

private val PinkThemeLight = lightColors(
    primary = pink500,
    primaryVariant = pink600,
    secondary = pink500,
    onPrimary = Color.Black,
    onSecondary = Color.Black
)

private val PinkThemeDark = darkColors(
    primary = pink200,
    secondary = pink200,
    surface = pinkDarkPrimary
)

private val LightElevation = Elevations()
/**
 * Dark mode raises card elevation to 1.dp, while light mode keeps every Elevations default.
 */
private val DarkElevation = Elevations(card = 1.dp)

@Composable
fun MilbDefaultMaterialTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MilbAppTheme(
        darkTheme = darkTheme,
        colors = if (darkTheme) MilbThemeDark else MilbThemeLight,
        content = content
    )
}

@Composable
fun BlueTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MilbAppTheme(
        darkTheme = darkTheme,
        colors = if (darkTheme) BlueThemeDark else BlueThemeLight,
        content = content
    )
}

@Composable
fun PinkTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MilbAppTheme(
        darkTheme = darkTheme,
        colors = if (darkTheme) PinkThemeDark else PinkThemeLight,
        content = content
    )
}

@Composable
fun MilbAppTheme(
    darkTheme: Boolean,
    colors: Colors,
    content: @Composable () -> Unit
) {
    // Elevation follows the darkTheme flag rather than the colours, so a direct caller must pass
    // matching colours.
    val elevations: Elevations = if (darkTheme) DarkElevation else LightElevation

    CompositionLocalProvider(LocalElevations  provides elevations) {
        MaterialTheme(
            colors = colors,
            typography = MilbAppTheme.typography,
            shapes = MilbAppTheme.shapes,
            content = content
        )
    }
}

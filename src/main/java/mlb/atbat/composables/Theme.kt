/*
 * Defines the app's Material theme: fixed ARGB color constants, a dark and a light palette built
 * from them, corner shapes, and the MlbTheme composable that applies them. MlbTheme picks a
 * palette from darkTheme, builds a typography whose every style starts from one ProximaNova base
 * style, and passes both with the shapes to MaterialTheme. Content below it reads these values
 * through MaterialTheme.
 */
package mlb.atbat.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val LightBackground = Color(0xFFF5F5F5)
val DarkBackground = Color(0xFF13181F)
val Black = Color(0xFF000000)
val Black200 = Color(0xFF141414)
val Red = Color(0xFFD80000)
/**
 * Both palettes copy darkRed's value when they are built, so assigning a new color later does not
 * change their error color.
 */
var darkRed = Color(0xFFB30F0F)
var darkGreen = Color(0xFF008210)
val Red200 = Color(0xFFFF6262)
val White = Color(0xFFFFFFFF)
val Gray200 = Color(0xFFE5E5E5)
val Blue = Color(0xFF006EF5)
/**
 * The leading 0x80 alpha byte makes Blue50 and LwtBlue50 roughly half-opaque versions of Blue and
 * LwtBlue.
 */
val Blue50 = Color(0x80006EF5)
val LwtBlue = Color(0xFF0457A9)
val LwtBlue50 = Color(0x800457A9)
val BluePromoLight = Color(0xFF42ABFF)
val BluePromo = Color(0xFF004599)
val BluePromoDark = Color(0xFF00114D)
val bluePromoLightest = Color(0xFF4297FF)
val LightElevation = Color(0xFFE6E6E6)
val OnDarkLighterGray = Color(0xFFB6B7B8)
val OnLightDarkerGray = Color(0xFF626262)
val DarkElevation = Color(0xFF0C0F13)
val LoadingBackgroundGray = Color(0xFFC4C4C4)
val LightBlack = Color(0xFF27313F)
val LightWhite = Color(0xFFDDDDDD)
val darkDivider = Color(0xFF263340)
val lightDivider = Color(0xFFDDDDDD)
val darkCardBackground = Color(0xFF1E1E1E)
val errorRed = Color(0xFFFF3B30)
val darkestBlue = Color(0xFF000517)
val lightestWhite = Color(0xFFEEEEEE)
val unfocusedText = Color(0xFF888888)
val DefaultButton = Color(0xFF006EF5)

/**
 * Top-level vals are evaluated once, so every MlbTheme call shares this palette object rather than
 * building a new one.
 */
val DarkColorPalette = darkColors(
    primary = Blue,
    primaryVariant = Blue,
    secondary = OnDarkLighterGray,
    secondaryVariant = LightBlack,
    background = DarkBackground,
    surface = Color(0xFF070A0D),
    error = darkRed,
    onPrimary = White,
    onSecondary = White,
    onBackground = White,
    onSurface = White,
    onError = White
)

/**
 * Unlike the dark palette, onError here is Black, so error text on the shared darkRed error color
 * differs between modes.
 */
val LightColorPalette = lightColors(
    primary = LwtBlue,
    primaryVariant = LwtBlue,
    secondary = OnLightDarkerGray,
    secondaryVariant = LightWhite,
    background = LightBackground,
    surface = White,
    error = darkRed,
    onPrimary = White,
    onSecondary = Black,
    onBackground = Black,
    onSurface = Black,
    onError = Black
)

/**
 * Corner radii grow with component size, from 4 dp for small to 12 dp for large.
 */
val MLBShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)

/**
 * darkTheme defaults to the system setting read during composition, so callers can force a mode by
 * passing it explicitly.
 */
@Composable
fun MlbTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // Each style below copies this base, so all listed styles share the font family and override
    // only size, weight, spacing or alignment.
    val font = TextStyle(
        fontFamily = ProximaNova
    )

    // button color takes onSecondary from the palette chosen here for darkTheme.
    val colors = if (darkTheme) DarkColorPalette else LightColorPalette
    // Material styles not named here, such as h4, h5, body2 and overline, fall back to
    // Typography's own defaults, which do not use the ProximaNova family. h3 is end-aligned with a
    // line height equal to its 13 sp size. The typography is rebuilt on every recomposition of
    // MlbTheme.
    val typography = Typography(
        h1 = font.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 22.sp
        ),
        h2 = font.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp
        ),
        h3 = font.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 13.sp,
            lineHeight = 13.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.End
        ),
        h6 = font.copy(
            fontSize = 14.sp,
            lineHeight = 17.sp,
            letterSpacing = 1.sp,
            textAlign = TextAlign.Center
        ),
        subtitle1 = font.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        ),
        subtitle2 = font.copy(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        ),
        body1 = font.copy(
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal
        ),
        button = font.copy(
            color = colors.onSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        ),
        caption = font.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    )

    // The palette and the button text color depend on darkTheme; shapes are the same in both modes.
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = MLBShapes,
        content = content
    )
}

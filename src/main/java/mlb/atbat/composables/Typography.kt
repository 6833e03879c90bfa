/*
 * Defines the Proxima Nova typeface and a set of white text styles for Compose screens. Eight
 * weights are bundled into one FontFamily, so each TextStyle selects its face only through its
 * fontWeight. A parallel map exposes the same weight-to-font pairing as raw resource ids for code
 * that needs a resource rather than a family. Each style fixes size, weight and line height
 * together, so callers mostly override just color or decoration.
 */
package mlb.atbat.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import mlb.atbat.uicomponents.R

/**
 * Compose picks the face whose declared weight matches the style's fontWeight, so W800 resolves to
 * ExtraBold, W700 to Bold and W400 to Normal.
 */
val ProximaNova = FontFamily(
    Font(R.font.proxima_nova_black, FontWeight.Black),
    Font(R.font.proxima_nova_bold, FontWeight.Bold),
    Font(R.font.proxima_nova_extrabold, FontWeight.ExtraBold),
    Font(R.font.proxima_nova_light, FontWeight.Light),
    Font(R.font.proxima_nova_medium, FontWeight.Medium),
    Font(R.font.proxima_nova_regular, FontWeight.Normal),
    Font(R.font.proxima_nova_semibold, FontWeight.SemiBold),
    Font(R.font.proxima_nova_thin, FontWeight.Thin),
)

/**
 * Holds the same eight pairs as ProximaNova; looking up an unlisted weight such as W200 returns
 * null, which the nullable value type lets callers handle.
 */
val FontWeightMap = mapOf<FontWeight, Int?>(
    FontWeight.Black to R.font.proxima_nova_black,
    FontWeight.Bold to R.font.proxima_nova_bold,
    FontWeight.ExtraBold to R.font.proxima_nova_extrabold,
    FontWeight.Light to R.font.proxima_nova_light,
    FontWeight.Medium to R.font.proxima_nova_medium,
    FontWeight.Normal to R.font.proxima_nova_regular,
    FontWeight.SemiBold to R.font.proxima_nova_semibold,
    FontWeight.Thin to R.font.proxima_nova_thin,
)

/**
 * Size and line height are both in sp, so they scale together with the user's font setting; 34sp
 * text on a 41sp line leaves 7sp of leading.
 */
val LargeTitle = TextStyle(
    color = Color.White,
    fontSize = 34.sp,
    fontWeight = FontWeight.W800,
    fontFamily = ProximaNova,
    lineHeight = 41.sp
)

/**
 * FontWeight(800) is equal to FontWeight.W800, so this also resolves to the ExtraBold face.
 */
val SmallTitle = TextStyle(
    color = Color.White,
    fontSize = 28.sp,
    fontWeight = FontWeight(800),
    fontFamily = ProximaNova,
    lineHeight = 34.sp
)

val cardTitle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.W700,
    fontFamily = ProximaNova,
    lineHeight = 25.sp
)

val price = TextStyle(
    color = Color.White,
    fontSize = 28.sp,
    fontWeight = FontWeight.W800,
    fontFamily = ProximaNova,
    lineHeight = 34.sp
)

val largeBody = TextStyle(
    color = Color.White,
    fontSize = 17.sp,
    fontWeight = FontWeight.W400,
    fontFamily = ProximaNova,
    lineHeight = 22.sp
)

val LargeBodyBold = TextStyle(
    color = Color.White,
    fontSize = 17.sp,
    fontWeight = FontWeight.W700,
    fontFamily = ProximaNova,
    lineHeight = 22.sp
)

val smallBody = TextStyle(
    color = Color.White,
    fontSize = 15.sp,
    fontWeight = FontWeight.W400,
    fontFamily = ProximaNova,
    lineHeight = 20.sp
)

val smallBodyBold = TextStyle(
    color = Color.White,
    fontSize = 15.sp,
    fontWeight = FontWeight.W700,
    fontFamily = ProximaNova,
    lineHeight = 20.sp
)

val promoTag = TextStyle(
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.W700,
    fontFamily = ProximaNova,
    lineHeight = 18.sp
)

/**
 * This is the only style here with a text decoration; LineThrough draws a line across the glyphs.
 */
val Strikethrough = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.W400,
    fontFamily = ProximaNova,
    textDecoration = TextDecoration.LineThrough,
    lineHeight = 21.sp
)

val Disclosure = TextStyle(
    color = Color.White,
    fontSize = 11.sp,
    fontWeight = FontWeight.W400,
    fontFamily = ProximaNova,
    lineHeight = 13.sp
)

/*
 * Data-binding adapters that choose team logo drawables by building resource names at runtime, and
 * that paint tile backgrounds. Logo lookups may turn a numeric team id into a short code through
 * the id tables at the end. They join the parts into a drawable name and resolve it with
 * getIdentifier, and setTeamLogo falls back to a placeholder logo. Background adapters choose
 * between a team color, a grey and a default tile color from the favorite and following flags,
 * then parse the chosen color string.
 */
package mlb.atbat.bindingadapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import mlb.atbat.base.R
import mlb.atbat.util.setImageResource

private const val ALPHA_OPAQUE = 0xFF

private const val BORDER_WIDTH_PX = 2
private const val CORNER_RADIUS_PX = 5f
private const val INVALID_RESOURCE_ID = 0
private const val PLACEHOLDER_FOR_TBD_TEAM = "tbd"
private const val RESOURCE_LOGO_STRING = "logo"
private const val RESOURCE_TYPE_DRAWABLE = "drawable"

@BindingAdapter(requireAll = false, value = ["logoTeamCode", "logoTint", "logoTeamId"])
fun setTeamLogo(view: ImageView, teamCode: String?, logoTint: String?, logoTeamId: Int? = null) {
    // A team id found in ALL_TEAMS overrides teamCode, so 360 gives "az"; an unknown or absent id
    // falls back to teamCode.
    val modifiedTeamCode = logoTeamId?.let { resolveExhibitionTeamCode(it) } ?: teamCode

    val teamCodeIsUsable = !modifiedTeamCode.isNullOrEmpty()
    // A null or empty code becomes the placeholder, so with an empty tint the name is "logotbd".
    val scrubbedTeamCode = if (teamCodeIsUsable) modifiedTeamCode!! else PLACEHOLDER_FOR_TBD_TEAM

    // Without an explicit logoTint, the suffix comes from the string that the theme's logoTint
    // attribute points to; if that resolves to id 0, the suffix is empty.
    val resolvedValue = TypedValue().also { view.context.theme.resolveAttribute(R.attr.logoTint, it, true) }
    val tintSuffix =
        logoTint ?: if (resolvedValue.resourceId == INVALID_RESOURCE_ID) "" else view.resources.getString(resolvedValue.resourceId)
    val resourceString = "$RESOURCE_LOGO_STRING$tintSuffix$scrubbedTeamCode"

    // With tint "dark" and code "nyy", this tries "logodarknyy" and then "logodarktbd"; if neither
    // exists, the id is 0.
    val logoResourceId =
        view.resources.getIdentifier(resourceString, RESOURCE_TYPE_DRAWABLE, view.context.packageName).takeIf {
            it != INVALID_RESOURCE_ID
        } ?: view.resources.getIdentifier("$RESOURCE_LOGO_STRING${tintSuffix}$PLACEHOLDER_FOR_TBD_TEAM",
            RESOURCE_TYPE_DRAWABLE, view.context.packageName)

    view.setImageResource(logoResourceId)
}

@BindingAdapter(requireAll = true, value = ["favoriteTeamCode", "favoriteLogoTint"])
fun setFavoriteTeamLogo(view: ImageView, favoriteTeamCode: String?, favoriteLogoTint: LogoTint) {
    // A missing code clears the image instead of looking up a drawable.
    if (favoriteTeamCode.isNullOrEmpty()) {
        view.setImageURI(null)
        return
    }

    // The name is the code, an underscore and the tint, e.g. "nyy_dark"; there is no placeholder
    // fallback, so an unknown code yields 0.
    val resourceString = "$favoriteTeamCode${'_'}${favoriteLogoTint.resourceString}"
    val logoResourceId =
        view.resources.getIdentifier(resourceString, RESOURCE_TYPE_DRAWABLE, view.context.packageName)
    view.setImageResource(logoResourceId)
}

@BindingAdapter(requireAll = true, value = ["teamColor", "isFavorite", "isFollowing"])
fun setTriphasicBackground(view: View, teamColor: String?, isFavorite: Boolean, isFollowing: Boolean) {
    var backgroundColor = view.resources.getString(R.color.favorite_tile_background)
    val followingColor = view.resources.getString(R.color.charcoal_grey)

    // Favorite takes precedence over following; a favorite with a null teamColor keeps the default
    // tile color.
    if (isFavorite) {
        backgroundColor = teamColor ?: backgroundColor
    } else if (isFollowing) {
        backgroundColor = followingColor
    }

    // Color.parseColor throws IllegalArgumentException for a string it does not recognize.
    view.setBackgroundColor(Color.parseColor(backgroundColor))
}

@BindingAdapter(requireAll = true, value = ["backgroundColor", "borderColor", "isFavorite"])
fun setTriphasicTvFavoriteBackground(
    view: View, backgroundColor: String?, borderColor: String?, isFavorite: Boolean
) {
    val defaultColor = view.resources.getString(R.color.favorite_tile_background)
    var scrubbedBackgroundColor = backgroundColor
    var scrubbedBorderColor = borderColor

    // Favorites only replace null colors with the default, while non-favorites ignore both passed
    // colors.
    if (isFavorite) {
        if (scrubbedBackgroundColor == null) {
            scrubbedBackgroundColor = defaultColor
        }
        if (scrubbedBorderColor == null) {
            scrubbedBorderColor = defaultColor
        }
    } else {
        scrubbedBackgroundColor = defaultColor
        scrubbedBorderColor = defaultColor
    }

    val radius: Float = CORNER_RADIUS_PX
    // A rounded rectangle with a stroke; the radius and border width are raw pixels, not scaled
    // for density.
    val drawable = GradientDrawable().apply {
        setColor(Color.parseColor(scrubbedBackgroundColor))
        cornerRadius = radius
        setStroke(BORDER_WIDTH_PX, Color.parseColor(scrubbedBorderColor))
    }

    view.background = drawable
}

/**
 * Returns null for an id that is in neither table.
 */
private fun resolveExhibitionTeamCode(teamId: Int? = null) = ALL_TEAMS[teamId]

/**
 * Exhibition ids map to the same codes as the regular ids, so both resolve to one logo.
 */
private val EXHIBITION_TEAMS = mapOf(
    360 to "az",
    383 to "atl",
    361 to "bal",
    362 to "bos",
    107 to "chc",
    384 to "cws",
    363 to "cin",
    364 to "cle",
    365 to "col",
    366 to "det",
    367 to "hou",
    368 to "kc",
    359 to "laa",
    369 to "lad",
    385 to "mia",
    387 to "mil",
    381 to "min",
    371 to "nym",
    386 to "nyy",
    372 to "oak",
    382 to "phi",
    373 to "pit",
    374 to "sd",
    376 to "sf",
    375 to "sea",
    377 to "stl",
    378 to "tb",
    379 to "tex",
    380 to "tor",
    370 to "wsh"
)

private val REGULAR_TEAMS = mapOf(
    109 to "az",
    144 to "atl",
    110 to "bal",
    111 to "bos",
    112 to "chc",
    145 to "cws",
    113 to "cin",
    114 to "cle",
    115 to "col",
    116 to "det",
    117 to "hou",
    118 to "kc",
    108 to "laa",
    119 to "lad",
    146 to "mia",
    158 to "mil",
    142 to "min",
    121 to "nym",
    147 to "nyy",
    133 to "oak",
    143 to "phi",
    134 to "pit",
    135 to "sd",
    137 to "sf",
    136 to "sea",
    138 to "stl",
    139 to "tb",
    140 to "tex",
    141 to "tor",
    120 to "wsh"
)

/**
 * Map plus keeps the right-hand entry on a duplicate key; the two key sets shown do not overlap.
 */
private val ALL_TEAMS = REGULAR_TEAMS + EXHIBITION_TEAMS

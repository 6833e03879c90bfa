/*
 * Data-binding adapters that style favorite-team labels and cards from layout attributes. Every
 * attribute listed in each annotation must be bound, because requireAll is left at its default.
 * Highlighting takes effect only while shouldBeHighlighted is true. Any exception from resource
 * lookup or color parsing is caught and logged, and whatever styling was already applied stays on
 * the view.
 */
@file:JvmName("FavoriteTeamBindingUtilsKt")

package mlb.atbat.util

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.card.MaterialCardView

import timber.log.Timber

@BindingAdapter(
    "isFavoriteTeam",
    "isTopFavoriteTeam",
    "shouldBeHighlighted"
)
fun decorateFavoriteTeamText(
    textView: TextView,
    isFavoriteTeam: Boolean,
    isTopFavoriteTeam: Boolean,
    shouldBeHighlighted: Boolean
) {
    // The font follows isFavoriteTeam while the color follows isTopFavoriteTeam. So a highlighted
    // favorite that is not the top one gets bold text in the sub-title color.
    try {
        // Change font styling
        val fontId = if (isFavoriteTeam && shouldBeHighlighted) {
            mlb.atbat.base.R.font.proxima_nova_bold
        } else {
            mlb.atbat.base.R.font.proxima_nova_semi_bold
        }

        // Change color
        val textColorResId = if (isTopFavoriteTeam && shouldBeHighlighted) {
            mlb.atbat.base.R.color.color_white
        } else {
            mlb.atbat.base.R.color.favorite_teams_sub_title
        }

        // The color is set before the font, so if the font lookup throws, the new color remains.
        textView.setTextColor(ContextCompat.getColor(textView.context, textColorResId))

        textView.typeface = ResourcesCompat.getFont(
            textView.context,
            fontId
        )
    } catch (e: Exception) {
        Timber.i("Resource not found")
    }
}

@BindingAdapter(
    "isTopFavoriteTeam",
    "shouldBeHighlighted",
    "highlightColor"
)
fun decorateFavoriteTeamBackground(
    cardView: MaterialCardView,
    isTopFavoriteTeam: Boolean,
    shouldBeHighlighted: Boolean,
    highlightColor: String?
) {
    try {
        // A highlighted top favorite with a null highlightColor falls back to the default
        // background. A malformed color string makes Color.parseColor throw, and the catch below
        // logs it.
        cardView.setCardBackgroundColor(
            if (isTopFavoriteTeam && shouldBeHighlighted && highlightColor != null)
                Color.parseColor(highlightColor)
            else ContextCompat.getColor(cardView.context, mlb.atbat.base.R.color.favorite_teams_background_color))
    } catch (e: Exception) {
        Timber.i("Resource not found")
    }
}

/*
 * Builds colors and drawables for views. A binding adapter picks a header color by league id, and
 * helpers turn state-spec and color pairs into ColorStateLists. A team-logo drawable swaps logos
 * on the checked state.
 */
package mlb.atbat.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import mlb.atbat.base.R
import timber.log.Timber

/**
 * Any league id other than 103, 104, 114 or 115 logs an error and falls back to white instead of
 * failing the bind.
 */
@BindingAdapter("leagueBackgroundColorFromId")
fun setLeagueBackgroundColor(view: View, leagueId: Int) {
  val color = when (leagueId) {
    LEAGUE_ID_AL -> R.color.color_american_league_header
    LEAGUE_ID_NL -> R.color.color_national_league_header
    LEAGUE_ID_CL -> R.color.color_cactus_league_header
    LEAGUE_ID_GFL -> R.color.color_grapefruit_league_header
    else -> {
      Timber.e(runtimeException("No background color declared for leagueId:$leagueId! is it a valid league id?"))
      R.color.color_white
    }
  }

  view.setBackgroundResource(color)
}

private const val LEAGUE_ID_AL = 103
private const val LEAGUE_ID_NL = 104
private const val LEAGUE_ID_CL = 114
private const val LEAGUE_ID_GFL = 115

/**
 * Unzips the pairs into parallel arrays, so (checked to red, empty to gray) gives specs [checked,
 * empty] and colors [red, gray]. The first spec matching the view's state wins.
 */
fun colorStateListOf(vararg mapping: Pair<IntArray, Int>): ColorStateList {
  val (stateSpecs, colors) = mapping.unzip()
  return ColorStateList(stateSpecs.toTypedArray(), colors.toIntArray())
}

fun checkedColorStateList(
  @ColorInt checkedColor: Int,
  @ColorInt uncheckedColor: Int
): ColorStateList = colorStateListOf(
  intArrayOf(-android.R.attr.state_checked) to uncheckedColor,
  intArrayOf(android.R.attr.state_checked) to checkedColor
)

/**
 * Night mode uses the regular logos and day mode the white ones. A null abbreviation is passed as
 * empty. Checked shows the active logo and unchecked the inactive one.
 */
fun teamCheckedColorStateList(context: Context, abbreviation: String?): StateListDrawable {
  val isNightMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
  val logo = if (isNightMode) ImageUtil.getTeamLogoRes(context, abbreviation.orEmpty()) else ImageUtil.getTeamLogoWhiteRes(context, abbreviation.orEmpty())
  val inactiveLogo = if (isNightMode) ImageUtil.getTeamLogoInactiveRes(context, abbreviation.orEmpty()) else ImageUtil.getTeamLogoWhiteInactiveRes(context, abbreviation.orEmpty())

  val teamLogoDrawable = ContextCompat.getDrawable(context, logo)
  val inactiveLogoDrawable = ContextCompat.getDrawable(context, inactiveLogo)
  val stateListDrawable = StateListDrawable()
  stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), teamLogoDrawable)
  stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), inactiveLogoDrawable)
  return stateListDrawable
}

/**
 * An empty state spec matches every state, so this color always applies.
 */
fun singleColorStateList(@ColorInt color: Int): ColorStateList = colorStateListOf(intArrayOf() to color)

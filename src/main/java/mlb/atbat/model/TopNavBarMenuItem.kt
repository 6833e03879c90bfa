/*
 * Describes one top navigation bar entry: its destination, resource ids for icon, title, content
 * description and an optional analytics event, and an optional click navigation command.
 */
package mlb.atbat.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.navigation.framework.NavigationCommand

data class TopNavBarMenuItem(
    val destination: AppLocation,
    val itemId: Int,
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    @StringRes val contentDescriptionId: Int,
    @StringRes val analyticsEventId: Int? = null,
    val onClick: NavigationCommand? = null
)

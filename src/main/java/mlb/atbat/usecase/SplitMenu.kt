/*
 * Builds the left and right navigation menu lists from the configured menus, and emits them again
 * whenever the login state or the favorite teams change. getMenus combines the two flows and, on
 * each emission, reads the menu config and hands all three to getLists. getLists drops items that
 * are disabled for the current login state. On the right menu it also swaps the Settings item's
 * icons for the first favorite team's logos, which are looked up by resource name at runtime.
 */
package mlb.atbat.usecase

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.model.AppMenus
import mlb.atbat.domain.model.MLBMenuItem
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.MenuConfigRepository
import timber.log.Timber

class SplitMenu(
    private val menuConfigRepository: MenuConfigRepository,
    private val favoriteTeams: FavoriteTeams,
    private val applicationContext: Context,
    private val userState: UserState
) {

    fun getMenus(): Flow<Pair<List<MLBMenuItem>, List<MLBMenuItem>>> {
        Timber.d("Getting split menu from MenuRepository ${menuConfigRepository::class.simpleName}")
        // combine emits only after both flows have emitted once, then on every later emission of
        // either, and the config is read again each time.
        return userState.loginStateFlow().combine(
            favoriteTeams.getFlow()
        ) { loginState, favorites ->
            getLists(loginState, favorites, menuConfigRepository.getConfig())
        }
    }

    private fun getLists(
        loginState: LoginState,
        favorites: List<Team>,
        menus: AppMenus
    ): Pair<List<MLBMenuItem>, List<MLBMenuItem>> {
        // Only the first favorite team sets the Settings icons; with no favorites, Settings keeps
        // its configured icons.
        val team = favorites.firstOrNull()
        // A missing "left" or "right" menu yields an empty list rather than an error.
        val leftMenuItems = menus.menus.firstOrNull { it.name == LEFT_MENU }?.items ?: emptyList()
        val leftList = leftMenuItems
            .filterNot { it.disableOnLoginStates.contains(loginState) }

        val rightList =
            (menus.menus.firstOrNull { it.name == RIGHT_MENU }?.items ?: emptyList()).map {
                // Every right-menu item must be Internal, or this cast throws.
                val item = (it as MLBMenuItem.Internal)
                Timber.d("Checking menu item ${it.id}: team: ${team?.abbreviation}, icon: ${item.iconId}")
                if (it.id == "Settings" && team != null) {
                    MLBMenuItem.Internal(
                        it.id,
                        it.label,
                        it.topLevelPage,
                        getLogoId(team),
                        getLogoIdOnWhite(team),
                        item.destinationId,
                        item.pageTitleId,
                        item.style,
                        it.hoverStyle,
                        it.selectedStyle
                    )
                } else {
                    item
                }
            }.filterNot { it.disableOnLoginStates.contains(loginState) }

        return Pair(leftList, rightList)
    }

    private fun getLogoId(team: Team): Int {
        // For abbreviation "nyy" this looks up drawable "logo_nyy"; getIdentifier returns 0 when
        // no such drawable exists.
        val resourceString = "${RESOURCE_LOGO_STRING}_${team.abbreviation}"
        val iconId = applicationContext.resources.getIdentifier(
            resourceString,
            RESOURCE_TYPE_DRAWABLE,
            applicationContext.packageName
        )
        Timber.d("Found resource id for $resourceString: $iconId")
        return iconId
    }

    private fun getLogoIdOnWhite(team: Team): Int {
        // Same lookup with a "_w_" infix, for example "logo_w_nyy", and the result is passed as
        // the second icon.
        val resourceString = "${RESOURCE_LOGO_STRING}_w_${team.abbreviation}"
        val iconId = applicationContext.resources.getIdentifier(
            resourceString,
            RESOURCE_TYPE_DRAWABLE,
            applicationContext.packageName
        )
        Timber.d("Found dark resource id for $resourceString: $iconId")
        return iconId
    }

    companion object {
        const val RIGHT_MENU = "right"
        const val LEFT_MENU = "left"
        const val LOGIN_IDENTITY = "Login"
        const val GET_MLB_TV = "GetMLBTV"
        const val RESOURCE_TYPE_DRAWABLE = "drawable"
        const val RESOURCE_LOGO_STRING = "logo"
    }
}

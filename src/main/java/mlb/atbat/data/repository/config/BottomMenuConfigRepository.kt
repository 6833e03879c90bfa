/*
 * Builds the app's menus from the navigation config that the base class loads, or from its
 * fallback. The main tab bar is mapped onto the injected internal items. Each "more" section
 * becomes a menu of external links or app promos, filtered by platform and by the user's premium
 * status. The premium status is looked up once per repository instance and then reused by every
 * later access check.
 */
package mlb.atbat.data.repository.config

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.data.config.AppNavigationResponse
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.AppMenus
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.MLBMenu
import mlb.atbat.domain.model.MLBMenuItem
import mlb.atbat.domain.repository.MenuConfigRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.UserAbility
import mlb.atbat.util.PerformanceTrace

class BottomMenuConfigRepository(
    private val localSource: ConfigDataSourceLocalDB<AppNavigationResponse>,
    private val remoteSource: RemoteConfigDataSource<AppNavigationResponse>,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val deviceConfig: DeviceConfig,
    private val userAbility: UserAbility,
    private val userRepository: UserRepository,
    private val internalItems: List<MLBMenuItem.Internal>,
    private val localUserPreferences: UserPreferencesRepository,
    private val teamRepository: TeamRepository,
) : BaseConfigRepository<AppMenus, AppNavigationResponse>(localSource, remoteSource),
    MenuConfigRepository {
    /**
     * Premium status cache: null until the first isPaid call, then kept for this instance's
     * lifetime and never reset here.
     */
    private var isPaidUser: Boolean? = null

    /**
     * Runs on the IO dispatcher and times the whole load-and-map path; the trace is stopped only
     * after getMenus returns.
     */
    override suspend fun getConfig(): AppMenus = withContext(Dispatchers.IO) {
        val trace = PerformanceTrace("get_menu_data").apply { start() }

        getConfigDataOrFallBack().let {
            getMenus(it).also { trace.stop() }
        }
    }

    /**
     * Falls back to a single "main" menu containing the injected internal items unchanged.
     */
    override suspend fun getFallbackConfig(): MLBMenu {
        return MLBMenu(name = "main", items = internalItems)
    }

    /**
     * Main-menu items must have the android flag. An item with a non-blank url becomes a web tab;
     * any other item is matched by its name against internal item ids and dropped by mapNotNull
     * when there is no match.
     */
    private suspend fun getMenus(menu: AppNavigationResponse): AppMenus {
        // remap main menu
        val menuItems = menu.main
            .filter { it.android }
            .mapNotNull { menuResponseItem ->
                // mapping "Web Tab"
                if (menuResponseItem.url.isNullOrBlank().not()) {
                    // Only the destinationId is taken from the "Web Tab" template; if no such
                    // internal item exists it becomes 0.
                    internalItems.find { it.id == "Web Tab" }.let {
                        // The content description uses accessibilityText unless it is null or
                        // blank, in which case the item's name is used.
                        MLBMenuItem.Internal(
                            id = menuResponseItem.id,
                            label = menuResponseItem.name,
                            topLevelPage = true,
                            iconId = 0,
                            destinationId = it?.destinationId ?: 0,
                            contentDescription = menuResponseItem.accessibilityText.takeIf { text -> !text.isNullOrBlank() } ?: menuResponseItem.name,
                            webUrl = menuResponseItem.url,
                            iconUrl = menuResponseItem.icon ?: ""
                        )
                    }
                } else {
                    internalItems.find { it.id == menuResponseItem.name }
                }
            }.toMutableList()

        // Runs on the mutable list before it is wrapped, so a removed team page never reaches the
        // returned menus.
        handleFavoriteTeamPage(menuItems)

        // The main menu always comes first, followed by the "more" menus in response order.
        return AppMenus(
            menus = listOf(
                MLBMenu(name = "main", items = menuItems),
                *toMenus(menu.more).toTypedArray(),
            )
        )
    }

    private suspend fun checkUserAccess(menuResponseItem: AppNavigationResponse.TabBarItem): Boolean {
        val isPaidUser = isPaid()
        return isPaidUser && menuResponseItem.paid || !isPaidUser && menuResponseItem.lite
    }

    /**
     * Needs the android flag plus a tier match. For example, a paid user with paid=false and
     * lite=true is hidden, and a free user with lite=true is shown.
     */
    private suspend fun checkUserAccess(menuResponseItem: AppNavigationResponse.MoreMenuItem): Boolean {
        val isPaidUser = isPaid()
        return menuResponseItem.android && (isPaidUser && menuResponseItem.paid || !isPaidUser && menuResponseItem.lite)
    }

    /**
     * Only the first call asks userAbility, passing true as the fallback argument; later calls
     * return the stored value.
     */
    private suspend fun isPaid(): Boolean = isPaidUser.let {
        if (it == null) {
            userAbility.checkOrFallback(AbilityRequest.Premium(), true).also {
                isPaidUser = it
            }
        } else {
            it
        }
    }

    /**
     * The "Team Page" item is kept only when a favorite team is stored; otherwise its first
     * occurrence is removed.
     */
    private suspend fun handleFavoriteTeamPage(menu: MutableList<MLBMenuItem.Internal>) {
        val favoriteTeam = localUserPreferences.getFavoriteTeam()
        if (favoriteTeam == null) {
            val favoriteTeamInternal = menu.firstOrNull { it.id == "Team Page" }
            favoriteTeamInternal?.let {
                menu.remove(it)
            }
        }
    }

    private suspend fun toMenus(moreMenus: List<AppNavigationResponse.MoreMenu>) = moreMenus.map {
        MLBMenu(
            name = it.title,
            items = toMenuItems(it.menus)
        )
    }

    /**
     * The filter keeps only items with at least one of url or the two store URLs, so the throw in
     * the External branch cannot fire for items that pass it.
     */
    private suspend fun toMenuItems(items: List<AppNavigationResponse.MoreMenuItem>): List<MLBMenuItem> =
        items
            .filter {
                (it.url != null || it.storeURLAmazon != null || it.storeURLAndroid != null) &&
                    checkUserAccess(it)
            }.map {
                // Because checkUserAccess already requires android, the first when-branch never
                // matches here. The destination is storeURLAndroid when amazon is false, and null
                // when amazon is true.
                if (it.type == APPLICATION_PROMO_TYPE) {
                    MLBMenuItem.ExternalAppLink(
                        id = it.id,
                        label = it.name,
                        iconUrl = it.imageURL,
                        destinationUrl = when {
                            it.amazon && !it.android -> it.storeURLAmazon
                            !it.amazon && it.android -> it.storeURLAndroid
                            else -> null
                        },
                        androidPackage = it.packageAndroid,
                        deepLink = it.intent
                    )
                } else {
                    // The destination prefers url, then the Amazon store URL, then the Android
                    // one. Type codes "0" to "4" pick the webview style, and any other type falls
                    // back to EXTERNAL.
                    MLBMenuItem.External(
                        id = it.id,
                        label = it.name,
                        topLevelPage = false,
                        iconUrl = it.imageURL,
                        destinationUrl = it.url
                            ?: it.storeURLAmazon
                            ?: it.storeURLAndroid
                            ?: throw IllegalArgumentException("No available destinations, should be filtered"),
                        pageTitle = it.name,
                        webViewType = when (it.type) {
                            "0" -> MLBMenuItem.External.WebviewType.NO_CONTROLS
                            "1" -> MLBMenuItem.External.WebviewType.FORWARD_BACK
                            "2" -> MLBMenuItem.External.WebviewType.FORWARD_BACK_REFRESH
                            "3" -> MLBMenuItem.External.WebviewType.EXTERNAL
                            "4" -> MLBMenuItem.External.WebviewType.SAFARI
                            else -> MLBMenuItem.External.WebviewType.EXTERNAL
                        }
                    )
                }
            }

    /**
     * The refresh interval is read from remote config under the menu-config key.
     */
    override suspend fun getRefreshRate(): Long =
        remoteConfigRepository.getLong(RemoteConfigKey.MOBILE_MENU_CONFIG)

    companion object {
        // Items whose type equals this string become app links instead of web links.
        const val APPLICATION_PROMO_TYPE = "application-promo"
    }
}

/*
 * Builds the app's left and right top menus from a device navigation config, which is read on the
 * IO dispatcher through the base repository's getConfigDataOrFallBack. Each config entry is kept
 * only if it is flagged for this device's store type. It is then matched by page name against the
 * injected pages, and entries without a match are dropped. The matched page supplies the
 * navigation target, icon, login-state rules and any display-style override, while the config
 * entry supplies the label and styles. A fallback menu built from the pages alone is also offered.
 */
package mlb.atbat.data.repository.config

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.data.config.DeviceNavigationResponse
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.enumerable.StoreType
import mlb.atbat.domain.model.AppMenus
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.MLBMenu
import mlb.atbat.domain.model.MLBMenuItem
import mlb.atbat.domain.repository.MenuConfigRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import timber.log.Timber

class TopMenuConfigRepository(
    localSource: ConfigDataSourceLocalDB<DeviceNavigationResponse>,
    remoteSource: RemoteConfigDataSource<DeviceNavigationResponse>,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val deviceConfig: DeviceConfig,
    private val pages: List<InternalMenuItem>
) : BaseConfigRepository<AppMenus, DeviceNavigationResponse>(localSource, remoteSource),
    MenuConfigRepository {

    companion object{
        const val LEFT_MENU_NAME = "left"
        const val RIGHT_MENU_NAME = "right"
    }

    /**
     * Runs the read and mapping on Dispatchers.IO so the local or remote fetch stays off the
     * caller's thread.
     */
    override suspend fun getConfig(): AppMenus {
        Timber.d("Getting device menus")
        return withContext(Dispatchers.IO) {
            val response = getConfigDataOrFallBack()
            Timber.d("Got data, $response")
            getMenus(response)
        }
    }

    /**
     * The left menu is placed first in the list and the right menu second.
     */
    private fun getMenus(deviceNavigationResponse: DeviceNavigationResponse): AppMenus{
        return AppMenus(
            listOf(
                MLBMenu(
                    LEFT_MENU_NAME,
                    deviceNavigationResponse.left.toMenuItems()
                ),
                MLBMenu(
                    RIGHT_MENU_NAME,
                    deviceNavigationResponse.right.toMenuItems()
                )
            )
        )
    }

    /**
     * Produces only a left menu, with one item per injected page in list order, since there is no
     * config to name a right menu.
     */
    override suspend fun getFallbackConfig(): MLBMenu {
        val list = pages.toList().map {
            it.toMenuItem()
        }
        return MLBMenu(
            LEFT_MENU_NAME,
            list
        )
    }

    /**
     * Used only for the fallback, so the label is the raw identity. Null styles become DEFAULT,
     * PILL and BOLD, and no action is set.
     */
    private fun InternalMenuItem.toMenuItem(): MLBMenuItem.Internal = MLBMenuItem.Internal(
        id = identity,
        label = identity,
        true,
        destinationId = navigation,
        iconId = icon,
        disableOnLoginStates = disabledOnLoginStates,
        style = styleOverride ?: MLBMenuItem.DisplayStyle.DEFAULT,
        hoverStyle = hoverStyle ?: MLBMenuItem.HoverStyle.PILL,
        selectedStyle = selectedStyle ?: MLBMenuItem.SelectedStyle.BOLD,
    )

    /**
     * For example, an item with android true and amazon false is kept on GOOGLE and dropped on
     * AMAZON. An item with both flags false is dropped on every store.
     */
    private fun List<DeviceNavigationResponse.MenuItem>.toMenuItems(): List<MLBMenuItem> {
        // Keep only items enabled for the store this build targets
        return filter {
            (it.android && deviceConfig.storeType == StoreType.GOOGLE) ||
                (it.amazon && deviceConfig.storeType == StoreType.AMAZON)
        }
            .mapNotNull { menuItem ->
                pages.find { it.identity == menuItem.page }?.let {
                    // A page's styleOverride beats the config displayType. Hover and selected
                    // styles always come from the config strings, so the page's own hoverStyle and
                    // selectedStyle go unused here.
                    MLBMenuItem.Internal(
                        id = it.identity,
                        label = if (deviceConfig.language == Language.SPANISH) menuItem.labelEs else menuItem.label,
                        true,
                        destinationId = it.navigation,
                        selectedStyle = MLBMenuItem.SelectedStyle.fromString(menuItem.selectedState),
                        style = it.styleOverride
                            ?: MLBMenuItem.DisplayStyle.fromString(menuItem.displayType),
                        disableOnLoginStates = it.disabledOnLoginStates,
                        hoverStyle = MLBMenuItem.HoverStyle.fromString(menuItem.hoverState),
                        iconId = it.icon,
                        action = it.action
                    )
                }
            }
    }

    /**
     * Reads the rate from remote config on every call rather than caching it.
     */
    override suspend fun getRefreshRate(): Long {
        return remoteConfigRepository.getLong(RemoteConfigKey.TOP_MENU_CONFIG)
    }

    /**
     * A page appears in a config-driven menu only if its identity equals some config item's page
     * string. If two pages share an identity, find picks the first.
     */
    data class InternalMenuItem(
        val identity: String,
        @IdRes val navigation: Int,
        @DrawableRes val icon: Int,
        val disabledOnLoginStates: Set<LoginState> = setOf(),
        val styleOverride: MLBMenuItem.DisplayStyle? = null,
        val hoverStyle: MLBMenuItem.HoverStyle? = MLBMenuItem.HoverStyle.PILL,
        val selectedStyle: MLBMenuItem.SelectedStyle? = MLBMenuItem.SelectedStyle.BOLD,
        val action: Any? = null
    )
}

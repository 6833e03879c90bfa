/*
 * Wraps the menu item list, read by Gson from the menu_config key.
 */
package mlb.atbat.data.config

import com.google.gson.annotations.SerializedName

import mlb.atbat.domain.model.MenuItemConfig

data class MainMenuConfig(
    @SerializedName("menu_config")
    val menuItemConfig: List<MenuItemConfig>
)

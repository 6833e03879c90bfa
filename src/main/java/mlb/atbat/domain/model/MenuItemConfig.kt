/*
 * Settings for one menu item; only android and visible must be supplied, the rest default.
 */
package mlb.atbat.domain.model

data class MenuItemConfig(
    val android: Boolean,
    val visible: Boolean,
    val name: String = "",
    val url: String? = null,
    val iconUrl: String? = null,
    val titleString: String? = null
)

/*
 * Wraps a list of menus; the list may be empty.
 */
package mlb.atbat.domain.model

data class AppMenus(
    val menus: List<MLBMenu>
)

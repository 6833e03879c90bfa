/*
 * Wraps a mutable list of menu item configs; toString prints that list.
 */
package mlb.atbat.domain.model

class MainMenuConfigDomain(
    val menuList: MutableList<MenuItemConfig>
) {

    override fun toString(): String {
        return "MainMenuConfigDomain(menuList=${menuList})"
    }

}

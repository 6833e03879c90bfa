/*
 * A named list of menu items, with constants naming main and overflow menus.
 */
package mlb.atbat.domain.model

data class MLBMenu(val name: String?, val items: List<MLBMenuItem>) {
    companion object {
        const val MAIN_MENU_NAME = "main"
        const val OVERFLOW_MENU_NAME = "overflow"
    }
}

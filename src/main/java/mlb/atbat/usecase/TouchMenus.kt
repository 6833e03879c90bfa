package mlb.atbat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.MLBMenu
import mlb.atbat.domain.model.MLBMenuItem
import mlb.atbat.domain.repository.MenuConfigRepository
import timber.log.Timber

class TouchMenus(
    private val menuConfigRepository: MenuConfigRepository,
    private val moreMenuItem: MLBMenuItem? = null,
) {
    suspend fun getMenus(
        withMoreMenuItem: Boolean = false
    ): List<MLBMenu> = withContext(Dispatchers.IO) {
        Timber.d("Finding menus")

        val menuList = menuConfigRepository.getConfig().menus.toMutableList()

        Timber.d("Found menus: ${menuList.map { menu -> "name=${menu.name}, items=${menu.items.map { it.label }}" }}")

        // get a default main menu if the config has none
        val main = menuList.find { it.name == "main" } ?: menuConfigRepository.getFallbackConfig()
        // This is -1 when main came from the fallback config, so the new main is inserted at index
        // 0 below instead of replaced.
        val mainIndex = menuList.indexOf(main)

        // One bottom slot is kept for the more item: 4 menu items plus more, otherwise 5.
        val menusBeforeOverflow = if (withMoreMenuItem) MAX_BOTTOM_ITEMS - 1 else MAX_BOTTOM_ITEMS

        // Get a new list containing only the number of menu items we have room for, then append
        // the more menu item to the end of the list.

        val moreItemMaybe = if (withMoreMenuItem) listOfNotNull(moreMenuItem) else null
        // minOf keeps subList in range when main has fewer items than slots. A null moreMenuItem
        // appends nothing, but its slot stays reserved.
        val newMenuItems = main.items.subList(0, minOf(menusBeforeOverflow, main.items.size)) + (
                moreItemMaybe ?: emptyList()
                )

        val newMain = MLBMenu(
            name = "main",
            items = newMenuItems
        )
        if (mainIndex >= 0) {
            menuList[mainIndex] = newMain
        } else {
            menuList.add(0, newMain)
        }

        // With 7 items and the more item, 4 stay in main and the other 3 go to overflow at index
        // 1, right after main.
        if (main.items.size > menusBeforeOverflow) {
            val remainingMenuItems = main.items.subList(
                menusBeforeOverflow, main.items.size
            )

            // TODO: where should "overflow" menu be added?
            menuList.add(1, MLBMenu("overflow", remainingMenuItems))
        }

        menuList
    }

    companion object {
        const val MAX_BOTTOM_ITEMS = 5
    }
}

/*
 * Loads More-menu options from a configured URL, decodes the JSON, flattens nested item groups
 * into web-tab MenuOptions, and caches them in a shared companion field. Later calls reuse that
 * cache, and all the work is subscribed on the IO scheduler.
 */
package com.dalrira.milb.domain.menu

import android.content.Context
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.utility.getDrawableIdentifierFromString
import com.dalrira.milb.utility.callUrl
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class MoreMenuDataProvider {
    companion object {
        /**
         * Shared cache. An empty list means not loaded yet, so an empty response causes a new
         * fetch on the next call.
         */
        var dynamicOptions: List<MenuOption> = listOf()

        private fun buildTabType(menuOption: MenuItems, context: Context): MenuOption {
            //There's exactly one tab type for More options
            val tabType = TabType.Web

            val iconName =
                MenuBuilderService.transformNameFromCMSToNative(menuOption.properties?.icon ?: "")
            return MenuOption(menuOption.text ?: "",
                context.getDrawableIdentifierFromString(iconName),
                menuOption.properties?.link ?: "",
                true,
                true,
                false,
                true,
                tabType)
        }

        fun loadDynamicMenuOptions(context: Context): Observable<List<MenuOption>> {
            val dataPull: Observable<List<MenuOption>> = if (dynamicOptions.isEmpty())
                callUrl(ConfigValue.MORE_MENU_URL.string()).map { json ->
                    threadLocalJson.get()!!.decodeFromString<MoreMenu>(json).menuItems?.flatMap {
                        it.menuItems ?: listOf()
                    }?.map { menuitem ->
                        buildTabType(menuitem, context)
                    } ?: listOf()
                }.doOnNext { dynamicOptions = it } else Observable.just(dynamicOptions)

            return dataPull.subscribeOn(Schedulers.io())
        }
    }
}

/*
 * Reads a bundled JSON asset once at construction, decodes it into a FileMoreMenu, flattens the
 * menus of every group and turns each one into a MenuOption. The more-menu list is rebuilt on each
 * read: dynamic options from MoreMenuDataProvider come first, followed by the options taken from
 * the asset.
 */
package com.dalrira.milb.domain.menu

import android.content.Context
import com.dalrira.milb.utility.MilbUtilities
import com.dalrira.milb.utility.getDrawableIdentifierFromString
import com.dalrira.milb.utility.getThreadLocalJson

class MenuBuilderService(context: Context) {
    private var embeddedInAndroidAppURIDeepLinkMenuOptions: List<MenuOption> = listOf()

    /**
     * Runs on the calling thread. A missing asset, a null read (through `!!`) or a decode error
     * makes the constructor throw.
     */
    init {
        val inputStream = context.assets.open("more_en.json")
        val core = MilbUtilities.readStreamAsString(inputStream)!!
        val streamData = parse(core)
        this.embeddedInAndroidAppURIDeepLinkMenuOptions = this.parseOptions(streamData, context)
    }

    /**
     * Dynamic options come first, so lookups by title find them before asset entries with the same
     * title.
     */
    val moreMenuOptions: List<MenuOption>
        get() {
            return MoreMenuDataProvider.dynamicOptions + embeddedInAndroidAppURIDeepLinkMenuOptions
        }

    /**
     * Matches the title exactly. It falls back to the fixed URL when no option has that title or
     * the match has a null remoteUrl.
     */
    val gamedayAudioUrl: String
        get() =
            this.moreMenuOptions.firstOrNull { it.title == "Gameday Audio" }?.remoteUrl ?: "http://m.velvebex.com"

    private fun parseOptions(menuOptions: FileMoreMenu, context: Context): List<MenuOption> {
        val list = mutableListOf<MenuOption>()
        val webMenuItems = this.getWebMenuItems(menuOptions)
        for (item in webMenuItems) {
            list.add(this.buildTabType(item, context))
        }
        return list
    }

    /**
     * remoteUrl prefers url and falls back to storeURLAndroid. Any non-null packageAndroid makes
     * the option Market, even when url is set.
     */
    private fun buildTabType(menuOption: FileMenu, context: Context): MenuOption {
        val title = menuOption.name
        val iconUrl = context.getDrawableIdentifierFromString(menuOption.imageURL)

        val remoteUrl = menuOption.url ?: menuOption.storeURLAndroid
        val openUrlInExternalBrowser = menuOption.openUrlInExternalBrowser

        val tabType = if (menuOption.packageAndroid != null) TabType.Market
        else TabType.Web

        return MenuOption(
            title = title,
            iconUrl = iconUrl,
            remoteUrl = remoteUrl,
            openUrlInExternalBrowser = openUrlInExternalBrowser,
            lite = menuOption.lite,
            paid = menuOption.paid,
            android = menuOption.android,
            tabType = tabType,
            packageAndroid = menuOption.packageAndroid
        )
    }

    /**
     * Keeps the group order and then the item order within each group, so empty groups add
     * nothing.
     */
    private fun getWebMenuItems(menus: FileMoreMenu): List<FileMenu> {
        return menus.more.flatMap { it.menus }
    }

    /**
     * `!!` throws if the thread-local holds no Json instance.
     */
    private fun parse(moreMenuAssetData: String): FileMoreMenu {
        return getThreadLocalJson().get()!!.decodeFromString(FileMoreMenu.serializer(), moreMenuAssetData)
    }

    companion object {
        /**
         * Maps known CMS image names to local names. For example, "gavel" becomes "auction", and
         * any name not listed becomes "".
         */
        fun transformNameFromCMSToNative(imageName: String): String {
            when (imageName) {
                "milb_gameday_audio_3x" -> return "milb_gameday_audio_3x"
                "play-ball" -> return "playball"
                "shopping-cart" -> return "shop"
                "blog" -> return "blog"
                "play" -> return "podcast"
                "ic_clipboard" -> return "ic_clipboard"
                "gavel" -> return "auction"
                "stats" -> return "stats"
                "ic_calendar_range_grey600_48dp" -> return "ic_calendar_range_grey600_48dp"
                else -> return ""
            }
        }
    }
}

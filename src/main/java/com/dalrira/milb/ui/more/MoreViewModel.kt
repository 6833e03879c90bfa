/*
 * Supplies the More screen's menu options from the application's menu builder service. It sends
 * page-view and click events to the application's analytic manager under fixed "milb first pitch :
 * more" names.
 */
package com.dalrira.milb.ui.more

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.menu.MenuOption
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticState
import java.util.Locale

class MoreViewModel(
    application: Application,
) : AndroidViewModel(application) {

    private val analyticsPageName = "milb first pitch : more"
    /**
     * Built once per view model and reused by every trackState call.
     */
    private val analyticState = AnalyticState().apply { this.pageName = analyticsPageName; this.pageType = "more" }
    private val analyticManager = (getApplication<MilbApplication>()).analyticManager

    /**
     * Reads the service on every call, so each view creation gets its current list.
     */
    fun getMoreMenuOptions(): List<MenuOption> =
        (getApplication<MilbApplication>()).menuBuilderService.moreMenuOptions

    fun trackState() {
        analyticManager.trackState(analyticsPageName, analyticState)
    }

    fun trackSettingsClickAction() {
        val actionName = "milb first pitch : more : settings click"

        val action = AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "settings"
            // Settings is always reported with index "0", separate from the list positions.
            this.actionIndex = "0"
        }

        analyticManager.trackAction(actionName, action)
    }

    fun trackItemClickedAction(itemTitle: String, url: String?, itemPosition: Int) {
        // Locale.ROOT keeps lowercasing independent of the device language. For example, title
        // "Tickets" gives "milb first pitch : more : tickets click".
        val actionName ="milb first pitch : more : ${itemTitle.lowercase(Locale.ROOT)} click"

        val action = AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = itemTitle
            this.actionElementTargetUrl = url
            // The adapter position is sent as text, so the first row is "0".
            this.actionIndex = itemPosition.toString()
        }

        analyticManager.trackAction(actionName, action)
    }
}

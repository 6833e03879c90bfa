/*
 * Drives the About screen. loadData logs an analytics page view and then emits one Default content
 * state, built from fixed version strings and the configured environment name. onBack emits a Back
 * navigation event. Both go out through the base class's emit functions.
 */
package com.dalrira.milb.ui.settings.about

import android.app.Application
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState

class AboutViewModel(application: Application) : StatefulViewModel<AboutViewModel.ContentState, AboutViewModel.NavigationEvent>(application) {
    /**
     * Resolved on first use, which is the first loadData call. The cast throws ClassCastException
     * if the application is not a MilbApplication.
     */
    private val analyticManager: AnalyticManager by lazy { (getApplication<Application>() as MilbApplication).analyticManager }

    sealed interface ContentState {
        data class Default(val appVersionName: String, val appVersionCode: String,  val environmentName: String) : ContentState
    }

    sealed interface NavigationEvent {
        object Back : NavigationEvent
    }

    fun loadData() {
        // Tracking runs before the emit, and every call to loadData tracks the page again.
        analyticState()
        emitContentState(
            ContentState.Default(
                appVersionName = "25.1.0",
                appVersionCode = "1250100026",
                environmentName = ConfigValue.REMOTE_CONFIG_ENVIRONMENT.string()
            )
        )
    }

    fun onBack() {
        emitNavigationEvent(NavigationEvent.Back)
    }

    private fun analyticState() {
        val analyticState = AnalyticState().apply {
            pageName = "milb first pitch : settings : about"
            pageType = "settings"
            pageSubType = "about"
        }

        analyticManager.trackState("milb first pitch : settings : about", analyticState)
    }
}

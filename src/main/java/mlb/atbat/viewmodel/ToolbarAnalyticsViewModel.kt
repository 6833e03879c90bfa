package mlb.atbat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.HeadphoneIconClickEvent
import mlb.atbat.domain.model.analytics.TopNavBarEvent
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase

class ToolbarAnalyticsViewModel(
    private val trackPageAction: TrackPageActionWithGlobalDataUseCase
) : ViewModel() {

    /**
     * Until this is set, both tracking methods return without sending anything.
     */
    var analyticsContext: AnalyticsContext? = null

    /**
     * Passes along the analytics object for when a user clicks the headphones icon.
     */
    @Deprecated(message = "Pass audio event name into generic menu item tracking method",
        replaceWith = ReplaceWith("trackMenuItemClick"))
    fun trackAudioMenuItemClick() {
        val context = analyticsContext ?: return
        // Tracking runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            trackPageAction(HeadphoneIconClickEvent(context))
        }
    }

    /**
     * Passes along the analytics action name for when a user clicks a menu item within the toolbar.
     */
    fun trackMenuItemClick(eventName: String) {
        val context = analyticsContext ?: return
        viewModelScope.launch {
            // The event name is passed through as given; an empty name is not filtered.
            trackPageAction(TopNavBarEvent(context, eventName))
        }
    }
}

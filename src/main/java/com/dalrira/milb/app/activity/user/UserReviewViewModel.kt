/*
 * Exposes a flow that signals when an in-app review should be shown, and starts the review flow
 * from an Activity. The managers come lazily from the application, which must be a MilbApplication
 * or the cast fails. A successful launch records an analytics action, and a failure is only
 * logged.
 */
package com.dalrira.milb.app.activity.user

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.reviews.ReviewManagerProvider
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber

class UserReviewViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val analyticManager: AnalyticManager by lazy { (getApplication<Application>() as MilbApplication).analyticManager }
    private val reviewManagerProvider: ReviewManagerProvider by lazy { (getApplication<Application>() as MilbApplication).reviewManagerProvider }

    /**
     * Building this flow at construction resolves the lazy reviewManagerProvider right away. Whole
     * states are deduplicated before mapping, so two different states that both have shouldShow
     * true each emit true. False values are dropped, so collectors only ever see requests.
     */
    val reviewRequested: Flow<Boolean> =
        reviewManagerProvider.reviewState
            .distinctUntilChanged()
            .map { it.shouldShow }
            .filter { it == true }

    /**
     * The Google In-App Review Flow can only be initialized from an Activity
     */
    fun triggerReviewFlow(activity: Activity) {
        // Analytics are recorded only on success.
        reviewManagerProvider.requestReviewFlow(activity, onSuccess = {
            trackReviewFlowLaunched()
        }, onFailure = {
            Timber.logE(tag, it, "Review: Attempted to request a review but failed.")
        })
    }

    private fun trackReviewFlowLaunched() {
        AnalyticAction().let {
            it.actionName = "milb app : android : app review modal impression"
            it.actionTitle = "enjoying milb?"
            it.actionElementLinkText = "app review"
            // The same action name is used both as the tracking key and on the action itself.
            analyticManager.trackAction("milb app : android : app review modal impression", it)
        }
    }

    companion object {
        /**
         * Recomputed on every read rather than stored.
         */
        private val tag get() = UserReviewViewModel::class.java.simpleName
    }

}

/*
 * Tracks daily app visits and the date of the last review prompt in local storage, and decides
 * whether to ask Google Play for an in-app review. Visits are stored as a set of "date-count"
 * strings that ReviewUtil parses and rebuilds. updateOnAppVisit adds one visit for today, and
 * updateOnRemoteConfigLoaded drops visits outside the configured interval. The two trigger methods
 * only publish a ReviewDialogState, whose checkForVisits flag later decides whether
 * requestReviewFlow enforces the visit threshold. requestReviewFlow checks the feature flag,
 * cooldown, visits and Play services before launching the review, and a launched prompt saves its
 * date and clears the visit set.
 */
package com.dalrira.milb.domain.reviews

import com.dalrira.milb.domain.reviews.ReviewManagerProvider.ReviewDialogState
import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrira.milb.app.logE
import com.dalrira.milb.app.logI
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class BaseReviewManagerProvider(
    context: Context,
    private val configRepository: ConfigRepository
) : ReviewManagerProvider {

    private val localStorage by lazy {
        LocalStorage()
    }

    /**
     * Starts hidden with no visit check, and collectors see this value until a trigger method
     * replaces it; a StateFlow does not emit again when a value equal to the current one is set,
     * so calling the same trigger twice emits only once.
     */
    private val _reviewState = MutableStateFlow(
        ReviewDialogState(
            shouldShow = false,
            checkForVisits = false
        )
    )
    override val reviewState: Flow<ReviewDialogState> = _reviewState

    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(context)
    }

    override fun updateOnAppVisit() {
        // Parses the stored strings, increments today's count and formats them back; stored
        // entries that parseVisits cannot read are dropped and so disappear on save.
        val updatedVisits =
            ReviewUtil.parseVisits(localStorage.userDailyVisits)
                .let { ReviewUtil.addOneVisit(it, LocalDate.now()) }
                .let { ReviewUtil.formatVisitsToSave(it) }

        localStorage.userDailyVisits = updatedVisits
        Timber.logI(TAG, "Review: Add one app visit. New count: ${updatedVisits.size}. Current visits:${updatedVisits.sorted()}")
    }

    override fun updateOnRemoteConfigLoaded() {
        // Keeps only visits at most the visit interval in days from today, in either direction;
        // with an interval of 7, a visit 7 days back is kept and one 8 days back is dropped.
        val updatedVisits = ReviewUtil
            .removeStale(
                periodToKeep = configRepository.intValueFor(ConfigValue.APP_REVIEW_VISIT_INTERVAL),
                tillDate = LocalDate.now(),
                allVisits = localStorage.userDailyVisits
            )
            .let { ReviewUtil.formatVisitsToSave(it) }

        localStorage.userDailyVisits = updatedVisits
        Timber.logI(TAG, "Review: Prune app visits (exclusive). New count: ${updatedVisits.size}. Current visits:${updatedVisits.sorted()}")
    }

    override fun triggerReviewFlow() {
        if (isReviewFeatureDisabled()) return

        Timber.logI(TAG, "Review: triggerReviewFlow")
        // checkForVisits false makes needsMoreVisits return false, so this path skips the visit
        // threshold but still honours the cooldown.
        _reviewState.value = ReviewDialogState(
            shouldShow = true,
            checkForVisits = false
        )
    }

    override fun triggerReviewFlowIfEnoughVisits() {
        if (isReviewFeatureDisabled()) return

        Timber.logI(TAG, "Review: triggerReviewFlowIfEnoughVisits")
        _reviewState.value = ReviewDialogState(
            shouldShow = true,
            checkForVisits = true
        )
    }

    override fun requestReviewFlow(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        if (isReviewFeatureDisabled()) return
        // Each gate returns without calling onSuccess or onFailure, so a caller gets no callback
        // when a review is skipped.
        if (isInCoolDownPeriod()) return
        if (needsMoreVisits()) return

        val googlePlayAvailabilityData =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)

        // see https://developers.google.com/android/reference/com/google/android/gms/common/GoogleApiAvailability#public-int-isgoogleplayservicesavailable-context-context
        // when googlePlayAvailabilityData != success, in-app review API will fail
        if (googlePlayAvailabilityData != ConnectionResult.SUCCESS) {
            // A non-success code is logged and sent to Crashlytics with the code, and onFailure is
            // not called.
            Timber.logE(TAG, "Review: Cannot request review. Google play services are either missing or corrupted.")
            // send to crashlytics
            FirebaseCrashlytics.getInstance().recordException(
                ReviewRequestFailedException(errorCode = googlePlayAvailabilityData)
            )
            return
        }

        reviewManager.requestReviewFlow()
            .addOnSuccessListener { reviewInfo ->
                if (doesReviewSeemNonOperational(reviewInfo)) {
                    val error = IllegalStateException("Review: Cannot request a review. The flow is not operational.")
                    onFailure(error)
                } else {
                    Timber.logI(TAG, "Review: Launching review flow...")
                    // Saves the prompt date and clears visits before the flow is launched, so the
                    // cooldown starts as soon as usable review info arrives, whether or not the
                    // dialog actually appears.
                    updateOnReviewPromptShown()
                    onSuccess() // runs BEFORE the launchReviewFlow callback!!!
                    reviewManager.launchReviewFlow(activity, reviewInfo)
                }
            }
            .addOnFailureListener { error ->
                onFailure(error)
            }
    }

    private fun isReviewFeatureDisabled() =
        !configRepository.booleanValueFor(ConfigValue.FEATURE_FLAG_ASK_FOR_APP_REVIEW)

    private fun isInCoolDownPeriod(): Boolean {
        // No stored date means no earlier prompt, so there is no cooldown.
        val lastReviewPromptDate = localStorage.lastReviewPromptDate ?: return false

        // An unreadable stored date also counts as no cooldown; with a cooldown of 30, a prompt
        // exactly 30 days ago still blocks, because isInPeriod uses <=.
        return lastReviewPromptDate
            .let { ReviewUtil.formatAppVisitPatternToDate(it) }
            ?.let {
                ReviewUtil.isInPeriod(
                    date1 = LocalDate.now(),
                    date2 = it,
                    period = configRepository.intValueFor(ConfigValue.APP_REVIEW_COOLDOWN_PERIOD)
                )
            }
            ?: false
    }

    private fun needsMoreVisits(): Boolean {
        // Reads the flag from the last state set by a trigger method; the initial state has it
        // false.
        if (_reviewState.value.checkForVisits.not()) return false

        val isRequiredVisitsNumberReached = ReviewUtil
            .hasEnoughVisits(
                untilDate = LocalDate.now(),
                visitInterval = configRepository.intValueFor(ConfigValue.APP_REVIEW_VISIT_INTERVAL),
                visitThreshold = configRepository.intValueFor(ConfigValue.APP_REVIEW_VISIT_THRESHOLD),
                allVisits = localStorage.userDailyVisits
            )

        return !isRequiredVisitsNumberReached
    }

    private fun updateOnReviewPromptShown() {
        val promptShownDate = ReviewUtil.formatDateToAppVisitPattern(LocalDate.now())
        localStorage.lastReviewPromptDate = promptShownDate
        // reset visits data
        localStorage.userDailyVisits = emptySet()
    }

    // a no-op ReviewInfo reports "isNoOp=true" in its string form
    private fun doesReviewSeemNonOperational(reviewInfo: ReviewInfo): Boolean {
        return reviewInfo.toString().contains("isNoOp=true")
    }

    private inner class ReviewRequestFailedException(
        errorCode: Int
    ) : Exception(
        "Failed to request review due to issues with play services. Error code: $errorCode. " +
            "For more information see: https://developers.google.com/android/reference/com/google/android/gms/common/GoogleApiAvailability#public-int-isgoogleplayservicesavailable-context-context"
    )

    companion object {
        /**
         * The tag comes from the interface name, so both the interface and this class log under
         * the same tag.
         */
        private val TAG = ReviewManagerProvider::class.java.simpleName
    }
}

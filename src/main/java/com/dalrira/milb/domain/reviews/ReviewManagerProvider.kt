package com.dalrira.milb.domain.reviews

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface ReviewManagerProvider {

    fun updateOnAppVisit()

    fun updateOnRemoteConfigLoaded()

    // request review flow without checking app visits
    fun triggerReviewFlow()

    // if there are enough app visits, request review flow
    fun triggerReviewFlowIfEnoughVisits()

    // ask google play to prompt user with in-app review
    fun requestReviewFlow(
        activity: Activity,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    )

    val reviewState: Flow<ReviewDialogState>

    /**
     * checkForVisits makes requestReviewFlow enforce the visit threshold. shouldShow does not
     * bypass the feature flag or cooldown checks there.
     */
    data class ReviewDialogState(
        val shouldShow: Boolean,
        val checkForVisits: Boolean
    )
}

/*
 * Flat loading-screen model combining display flags and action flags, all false by default, with
 * ONBOARDING as the default promote-feature continuation.
 */
package com.dalrira.milb.ui.loading.data

import com.dalrira.milb.ui.promotefeature.PromoteContinueTo

data class LoadingUiModel(
    val showLoadingIndicator: Boolean = false,
    val showAdContainer: Boolean = false,
    val requestAd: Boolean = false,
    val loadTeams: Boolean = false,
    val navigateToWelcomeFlow: Boolean = false,
    val navigateToHomeScreen: Boolean = false,
    val navigateToPromoteFeature: Boolean = false,
    val promoteFeatureContinueTo: PromoteContinueTo = PromoteContinueTo.ONBOARDING
)

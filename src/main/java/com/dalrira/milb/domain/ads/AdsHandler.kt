/*
 * Defines the contract for placing banner ads in a container and for pausing, resuming and
 * destroying them. Width is nullable, and only the loading banner reports its load outcome.
 */
package com.dalrira.milb.domain.ads

import android.view.ViewGroup

interface AdsHandler {
    fun pauseAds(container: ViewGroup)

    fun resumeAds(container: ViewGroup)

    fun destroyAds(container: ViewGroup)

    fun showLoadingBannerAd(
        container: ViewGroup,
        width: Int?,
        onAdFinishedLoading: (adLoaded: Boolean) -> Unit
    )

    fun showHomeInlineBannerAd(
        container: ViewGroup,
        teamId: String,
        width: Int?
    )

    fun showHomeAnchoredBannerAd(
        container: ViewGroup,
        teamId: String,
        width: Int?
    )
}

/*
 * Holds one promotion entry's display text, image and optional links.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

/**
 * No field has a default, so both Boolean flags must always be passed.
 */
data class UpcomingGamePromotionUiModel(
    val title: String,
    val subtitle: String,
    val description: String,
    val presentedBy: String,
    val showMoreInfo: Boolean,
    val moreInfoLabel: String,
    val moreInfoUrl: String,
    val imageUrl: String,
    val showSpecialPromoButton: Boolean,
    val specialPromoButtonLabel: String,
    val specialPromoButtonLink: String
)

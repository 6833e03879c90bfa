/*
 * Ready-to-show screen text; descriptionText1 carries style spans, and showRetry is set true only
 * for the retry state.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data

import android.text.Spannable

data class MagicLinkConfirmationUiModel(
    val title: String,
    val descriptionIndexText1: String,
    val descriptionText1: Spannable,
    val descriptionIndexText2: String,
    val descriptionText2: String,
    val showRetry: Boolean = false
)

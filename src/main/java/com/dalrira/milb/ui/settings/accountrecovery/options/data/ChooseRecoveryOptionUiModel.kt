/*
 * Display state for the recovery-option screen: a title, a styled description, per-button loading
 * and blocked flags, and error visibility and text, all off or empty by default.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options.data

import android.text.Spannable

data class ChooseRecoveryOptionUiModel(
    val title: String,
    val description: Spannable,
    val isMagicLinkButtonLoading: Boolean = false,
    val isMagicLinkButtonBlocked: Boolean = false,
    val isResetPasswordButtonLoading: Boolean = false,
    val isResetPasswordButtonBlocked: Boolean = false,
    val isErrorMessageVisible: Boolean = false,
    val errorMessageText: String = "",
)

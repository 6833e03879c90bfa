/*
 * Display state for the account recovery screen; error strings default to empty and every flag to
 * false.
 */
package com.dalrira.milb.ui.settings.accountrecovery.data

data class AccountRecoveryUiModel(
    val title: String,
    val description: String,
    val emailErrorMessage: String = "",
    val generalErrorMessage: String = "",
    val showGeneralErrorMessage: Boolean = false,
    val hideKeyboard: Boolean = false,
    val clearEmailFocus: Boolean = false,
)

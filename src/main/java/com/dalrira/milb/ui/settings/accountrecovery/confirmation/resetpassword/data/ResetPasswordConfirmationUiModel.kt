/*
 * Display-ready text for the screen, holding a title and a description as plain strings.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data

data class ResetPasswordConfirmationUiModel(
    val title: String,
    val description: String
)

/*
 * Flat navigation result: callers check the Boolean flags, while email and url stay empty unless
 * the mapper fills them.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options.data

data class ChooseRecoveryOptionNavigationModel(
    val navigateBack: Boolean = false,
    val email: String = "",
    val navigateToConfirmationForMagicLink: Boolean = false,
    val navigateToConfirmationForResetPassword: Boolean = false,
    val openInBrowser: Boolean = false,
    val url: String = ""
)

/*
 * Navigation instruction whose fields all default to off; only browser-opening models set url.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data

data class ResetPasswordConfirmationNavigationModel(
    val navigateBack: Boolean = false,
    val openInBrowser: Boolean = false,
    val url: String = ""
)

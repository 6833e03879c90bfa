/*
 * Navigation flags for the screen; url stays empty unless openInBrowser is set.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data

data class MagicLinkConfirmationNavigationModel(
    val navigateBack: Boolean = false,
    val openInBrowser: Boolean = false,
    val url: String = ""
)

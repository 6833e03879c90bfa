/*
 * Holds the flags and arguments for one navigation step; unset fields default to false or empty.
 */
package com.dalrira.milb.ui.settings.accountrecovery.data

data class AccountRecoveryNavigationModel(
    val navigateBack: Boolean = false,
    val navigateToRecoveryChoice: Boolean = false,
    val email: String = "",
    val openInBrowser: Boolean = false,
    val url: String = "",
)

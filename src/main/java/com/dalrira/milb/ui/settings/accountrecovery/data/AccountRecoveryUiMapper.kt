/*
 * Turns the view model's content state into display fields, reading error text from string
 * resources through the given Context. Both Default and Error keep the state's title and
 * description and ask the screen to hide the keyboard and clear email focus.
 */
package com.dalrira.milb.ui.settings.accountrecovery.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.accountrecovery.AccountRecoveryViewModel.AccountRecoveryErrorType.EMPTY
import com.dalrira.milb.ui.settings.accountrecovery.AccountRecoveryViewModel.AccountRecoveryErrorType.INVALID
import com.dalrira.milb.ui.settings.accountrecovery.AccountRecoveryViewModel.ContentState
import com.dalrira.milb.ui.settings.accountrecovery.AccountRecoveryViewModel.ContentState.Default
import com.dalrira.milb.ui.settings.accountrecovery.AccountRecoveryViewModel.ContentState.Error

/**
 * The Context is used only to read the two error strings.
 */
class AccountRecoveryUiMapper(
    private val context: Context,
) {
    fun map(state: ContentState): AccountRecoveryUiModel =
        when (state) {
            is Default ->
                AccountRecoveryUiModel(
                    title = state.title,
                    description = state.description,
                    hideKeyboard = true,
                    clearEmailFocus = true,
                )

            is Error ->
                AccountRecoveryUiModel(
                    title = state.title,
                    description = state.description,
                    emailErrorMessage =
                        when (state.errorType) {
                            // Only INVALID shows a message under the email field; EMPTY and any
                            // other type leave it empty.
                            INVALID -> getWrongFormatEmailErrorMessage()
                            else -> ""
                        },
                    showGeneralErrorMessage = state.errorType == EMPTY,
                    generalErrorMessage =
                        when (state.errorType) {
                            // EMPTY is reported as a general message instead, and
                            // showGeneralErrorMessage is true only in that same case, so the flag
                            // and its text stay in step.
                            EMPTY -> getEmptyErrorMessage()
                            else -> ""
                        },
                    hideKeyboard = true,
                    clearEmailFocus = true,
                )
        }

    private fun getEmptyErrorMessage(): String = context.getString(R.string.account_recovery_error_empty_fields)

    private fun getWrongFormatEmailErrorMessage(): String = context.getString(R.string.account_recovery_error_email_wrong_format)
}

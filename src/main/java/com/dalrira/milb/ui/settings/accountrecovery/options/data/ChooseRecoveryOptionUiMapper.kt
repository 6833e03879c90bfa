/*
 * Builds the screen's display model from a view-model content state, using the given Context to
 * resolve the title, a description with the email in bold, and any error text from string
 * resources. Every state gets the same title and description and differs only in which button and
 * error flags it raises.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options.data

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.accountrecovery.options.ChooseRecoveryOptionViewModel

class ChooseRecoveryOptionUiMapper(
    private val context: Context
) {

    fun map(state: ChooseRecoveryOptionViewModel.ContentState): ChooseRecoveryOptionUiModel =
        when (state) {
            is ChooseRecoveryOptionViewModel.ContentState.Default -> {
                ChooseRecoveryOptionUiModel(
                    title = getTitleDefaultText(),
                    description = getSpannableDescriptionWithEmail(state.email),
                )
            }

            is ChooseRecoveryOptionViewModel.ContentState.ResetPasswordLoading -> {
                // Both buttons are flagged blocked, but only the reset-password button is flagged
                // loading; the magic-link state below mirrors this.
                ChooseRecoveryOptionUiModel(
                    title = getTitleDefaultText(),
                    description = getSpannableDescriptionWithEmail(state.email),
                    isMagicLinkButtonBlocked = true,
                    isResetPasswordButtonBlocked = true,
                    isResetPasswordButtonLoading = true,
                )
            }

            is ChooseRecoveryOptionViewModel.ContentState.MagicLinkLoading -> {
                ChooseRecoveryOptionUiModel(
                    title = getTitleDefaultText(),
                    description = getSpannableDescriptionWithEmail(state.email),
                    isMagicLinkButtonBlocked = true,
                    isResetPasswordButtonBlocked = true,
                    isMagicLinkButtonLoading = true,
                )
            }

            is ChooseRecoveryOptionViewModel.ContentState.Error -> {
                // Error leaves both buttons unblocked and shows the state's message, or the
                // general fallback when that message is blank.
                ChooseRecoveryOptionUiModel(
                    title = getTitleDefaultText(),
                    description = getSpannableDescriptionWithEmail(state.email),
                    isErrorMessageVisible = true,
                    errorMessageText = getErrorMessage(state.errorMessage)
                )
            }
        }

    private fun getTitleDefaultText(): String {
        return context.getString(R.string.choose_recovery_option_title)
    }

    private fun getErrorMessage(errorMessage: String): String {
        // Empty or whitespace-only messages fall back to the general reset-password error string.
        return errorMessage.ifBlank {
            context.getString(R.string.choose_recovery_option_reset_password_error_general)
        }
    }

    private fun getSpannableDescriptionWithEmail(email: String): Spannable {
        // The email is formatted into the resource string, then found again in the result to know
        // where the bold span goes.
        val description = context.getString(R.string.choose_recovery_option_description, email)
        val spannableBuilder = SpannableStringBuilder(description)
        // indexOf returns the first occurrence: for example, a 6-character email at index 12 gives
        // a bold span from 12 up to, but not including, 18.
        val emailStartIndex = description.indexOf(email)
        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            emailStartIndex,
            emailStartIndex + email.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Converts the builder into a SpannableString that keeps the bold span.
        return SpannableString.valueOf(spannableBuilder)
    }
}

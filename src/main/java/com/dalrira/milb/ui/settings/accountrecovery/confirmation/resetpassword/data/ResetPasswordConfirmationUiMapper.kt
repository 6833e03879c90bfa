/*
 * Builds the screen's UI model from the view model's content state. It pairs a fixed title taken
 * from string resources with the description that the state carries.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.ResetPasswordConfirmationViewModel

class ResetPasswordConfirmationUiMapper(private val context: Context) {
    fun map(state: ResetPasswordConfirmationViewModel.ContentState): ResetPasswordConfirmationUiModel = when (state) {
        is ResetPasswordConfirmationViewModel.ContentState.Default -> ResetPasswordConfirmationUiModel(
            title = getTitleDefaultText(),
            description = state.description
        )
    }

    /**
     * Read from the context's resources on each map call rather than stored.
     */
    private fun getTitleDefaultText(): String {
        return context.getString(R.string.reset_password_confirmation_title)
    }
}

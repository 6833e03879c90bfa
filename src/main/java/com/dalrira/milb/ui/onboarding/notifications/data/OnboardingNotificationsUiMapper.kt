/*
 * Turns the view model's State into an OnboardingNotificationsUiModel. Both states share the same
 * icon and the same context-resolved title and description, and differ only in isLoading.
 */
package com.dalrira.milb.ui.onboarding.notifications.data

import android.content.Context
import androidx.annotation.DrawableRes
import com.dalrira.milb.R
import com.dalrira.milb.ui.onboarding.notifications.OnboardingNotificationsViewModel

class OnboardingNotificationsUiMapper(private val context: Context) {
    /**
     * The when covers the sealed State exhaustively, so a new state fails to compile until it is
     * mapped here.
     */
    fun map(state: OnboardingNotificationsViewModel.State) = when (state) {
        OnboardingNotificationsViewModel.State.Default -> OnboardingNotificationsUiModel(
            iconRes = iconRes,
            title = title,
            description = description,
            isLoading = false
        )

        OnboardingNotificationsViewModel.State.Loading -> OnboardingNotificationsUiModel(
            iconRes = iconRes,
            title = title,
            description = description,
            isLoading = true
        )
    }

    @get:DrawableRes
    private val iconRes: Int
        get() = R.drawable.onboarding_notifications_icon

    /**
     * Resolved from resources on every access, so each map call reads the strings through the held
     * context.
     */
    private val title: String
        get() {
            return context.getString(R.string.onboarding_notifications_title)
        }

    private val description: String
        get() {
            return context.getString(R.string.onboarding_notifications_description)
        }
}

/*
 * Holds the screen title, the loading and navigate-back flags, and the rows to show.
 */
package com.dalrira.milb.ui.settings.notifications.data

data class NotificationSettingsUiModel(
    val title: String,
    val isLoading: Boolean = false,
    val navigateBack: Boolean = false,
    val items: List<NotificationItemUiModel> = emptyList()
)

/*
 * Defines the row kinds of the notification settings list: section headers, description text, and
 * toggles that can carry a team icon, inline text icons and a reference to their section header.
 */
package com.dalrira.milb.ui.settings.notifications.data

sealed interface NotificationItemUiModel {

    data class Header(
        val text: String,
        val headerType: Int
    ) : NotificationItemUiModel

    data class Description(
        val text: String
    ) : NotificationItemUiModel

    data class Toggle(
        val tag: String,
        val showIcon: Boolean,
        val loadTeamIcon: Boolean,
        val teamId: String,
        val defaultIconRes: Int,
        val text: String,
        val textIcons: List<Int>,
        val isEnabled: Boolean,
        val header: Header?,
    ) : NotificationItemUiModel
}

/*
 * Turns a notification settings view-model state into a screen model with a localized title and an
 * ordered list of rows. map picks one branch per state. The loading and navigate-back states get
 * no rows. The other two states each build a system toggle plus a description, and the default
 * state adds general and team sections. Every string is read from the Context held by the mapper.
 */
package com.dalrira.milb.ui.settings.notifications.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.notifications.data.NotificationChannelType
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.notifications.NotificationSettingsViewModel
import com.dalrira.milb.ui.settings.notifications.data.NotificationItemUiModel.Description
import com.dalrira.milb.ui.settings.notifications.data.NotificationItemUiModel.Header
import com.dalrira.milb.ui.settings.notifications.data.NotificationItemUiModel.Toggle

class NotificationSettingsUiMapper(
    private val context: Context,
) {
    /**
     * Loading and NavigateBack both set isLoading and leave items at the empty default, and only
     * NavigateBack sets navigateBack.
     */
    fun map(stateUi: NotificationSettingsViewModel.State) = when (stateUi) {
        is NotificationSettingsViewModel.State.Loading -> NotificationSettingsUiModel(
            title = getTitle(),
            isLoading = true,
        )

        is NotificationSettingsViewModel.State.SystemDisabled -> NotificationSettingsUiModel(
            title = getTitle(),
            items = getSystemDisabledNotificationItems(stateUi),
        )

        is NotificationSettingsViewModel.State.Default -> NotificationSettingsUiModel(
            title = getTitle(),
            items = getDefaultNotificationItems(stateUi),
        )

        is NotificationSettingsViewModel.State.NavigateBack -> NotificationSettingsUiModel(
            title = getTitle(),
            isLoading = true,
            navigateBack = true
        )
    }

    private fun getTitle() = context.getString(R.string.notification_settings_header_text)

    private fun getSystemSettingText() =
        context.getString(R.string.notification_settings_system_setting_text)

    private fun getSystemSettingOnDescription() =
        context.getString(R.string.notification_settings_system_setting_on_description)

    private fun getSystemSettingOffDescription() =
        context.getString(R.string.notification_settings_system_setting_off_description)

    private fun getGeneralHeaderText() =
        context.getString(R.string.notification_settings_general_header)

    private fun getTeamHeaderText() = context.getString(R.string.notification_settings_team_header)

    /**
     * Only EDITORIAL_CHANNEL has a label; any other channel type maps to an empty string, so its
     * toggle gets empty text.
     */
    private fun getGeneralItemText(channelType: NotificationChannelType): String {
        return when (channelType) {
            NotificationChannelType.EDITORIAL_CHANNEL -> context.getString(R.string.notification_settings_general_editorial_title)
            else -> ""
        }
    }

    /**
     * With system notifications off, the list is only the switched-off system toggle and the "off"
     * description, and no general or team sections are built.
     */
    private fun getSystemDisabledNotificationItems(
        stateUi: NotificationSettingsViewModel.State.SystemDisabled
    ): List<NotificationItemUiModel> = mutableListOf<NotificationItemUiModel>().apply {
        add(getSystemItem(stateUi.systemTag, false))
        add(getDescriptionItem(false))
    }

    private fun getDefaultNotificationItems(
        stateUi: NotificationSettingsViewModel.State.Default
    ): List<NotificationItemUiModel> = mutableListOf<NotificationItemUiModel>().apply {
        // The rows come in this order: the system toggle, its description, the general section,
        // then the team section.
        add(getSystemItem(stateUi.systemTag, true))
        add(getDescriptionItem(true))
        // A section header is added only when that section has states, so an empty section leaves
        // no header without rows beneath it.
        if (stateUi.generalStates.isNotEmpty()) {
            // The same Header instance is added as a row and passed to each toggle in its section,
            // so every child toggle points back at its own section's header.
            Header(getGeneralHeaderText(), HEADER_TYPE_GENERAL).also {
                add(it)
                addAll(
                    getGeneralItems(stateUi.generalStates, it)
                )
            }
        }
        if (stateUi.teamStates.isNotEmpty()) {
            Header(getTeamHeaderText(), HEADER_TYPE_TEAM).also {
                add(it)
                addAll(
                    getTeams(stateUi.teamStates, it)
                )
            }
        }
    }

    private fun getDescriptionItem(
        systemNotificationEnabled: Boolean
    ): NotificationItemUiModel {
        return Description(
            if (systemNotificationEnabled) {
                getSystemSettingOnDescription()
            } else {
                getSystemSettingOffDescription()
            }
        )
    }

    /**
     * The system toggle shows no icon, so teamId is empty and defaultIconRes is 0. Its header is
     * null because it sits above both sections.
     */
    private fun getSystemItem(
        systemTag: String,
        isEnabled: Boolean
    ): NotificationItemUiModel {
        return Toggle(
            tag = systemTag,
            showIcon = false,
            loadTeamIcon = false,
            teamId = "",
            defaultIconRes = 0,
            text = getSystemSettingText(),
            textIcons = emptyList(),
            isEnabled = isEnabled,
            header = null
        )
    }

    /**
     * General toggles show the app logo as their icon and never load a team icon. Their text
     * depends only on the channel type.
     */
    private fun getGeneralItems(
        states: List<NotificationSettingsViewModel.GeneralState>,
        generalHeader: Header
    ): List<Toggle> {
        return states.map {
            Toggle(
                tag = it.tag,
                showIcon = true,
                loadTeamIcon = false,
                teamId = "",
                defaultIconRes = getDefaultIcon(),
                text = getGeneralItemText(it.channelType),
                textIcons = emptyList(),
                isEnabled = it.isEnabled,
                header = generalHeader
            )
        }
    }

    /**
     * Team toggles request a team icon by teamId and carry the app logo as defaultIconRes.
     * Favourites also get an extra marker in both text and textIcons.
     */
    private fun getTeams(
        states: List<NotificationSettingsViewModel.TeamState>,
        teamHeader: Header
    ): List<Toggle> {
        return states.map {
            Toggle(
                tag = it.tag,
                showIcon = true,
                loadTeamIcon = true,
                teamId = it.team.teamId,
                defaultIconRes = getDefaultIcon(),
                text = getTitle(it.team.teamFullName, it.isFavourite),
                textIcons = getTitleIcons(it.isFavourite),
                isEnabled = it.isEnabled,
                header = teamHeader
            )
        }
    }

    /**
     * For favourites, this appends two spaces and the icon-key text from
     * TextViewContentsFormatter. For example, teamFullName "Bulls" with isFavourite true gives
     * "Bulls" plus two spaces plus that text, while false gives just "Bulls".
     */
    private fun getTitle(teamName: String, isFavourite: Boolean): String {
        return "$teamName${if (isFavourite) "  ${context.getText(TextViewContentsFormatter.getIconKeyStringResId())}" else ""}"
    }

    /**
     * Favourites get exactly one star drawable and non-favourites get none, matching the marker
     * that getTitle adds.
     */
    private fun getTitleIcons(
        isFavourite: Boolean
    ): List<Int> {
        return if (isFavourite) listOf(R.drawable.team_picker_favorite_star_icon) else emptyList()
    }

    private fun getDefaultIcon(): Int {
        return R.drawable.ic_logo_milb
    }

    /**
     * These header types tell the general section header (0) apart from the team section header
     * (1).
     */
    companion object {
        private const val HEADER_TYPE_GENERAL = 0
        private const val HEADER_TYPE_TEAM = 1
    }
}

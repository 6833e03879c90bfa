/*
 * Describes one navigation outcome. By default it is an empty Intent that is neither started nor
 * dismisses the sheet.
 */
package com.dalrira.milb.ui.teampicker.dialog.data

import android.content.Intent

data class TeamPickerNavigationUiModel(
    val intent: Intent = Intent(),
    val startIntent: Boolean = false,
    val shouldDismiss: Boolean = false,
)

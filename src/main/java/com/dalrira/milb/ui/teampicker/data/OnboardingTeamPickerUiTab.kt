/*
 * Describes one picker tab: its tag, its visible title and the child fragment class shown for it.
 */
package com.dalrira.milb.ui.teampicker.data

import com.dalrira.milb.app.fragment.BaseChildFragment

data class OnboardingTeamPickerUiTab(
    val tag: String,
    val title: String,
    val fragment: Class<out BaseChildFragment>,
)

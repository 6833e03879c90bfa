/*
 * A navigation flag: Back maps to true, and EMPTY means no navigation.
 */
package com.dalrira.milb.ui.settings.about.data

data class AboutNavigationUiModel(
    val navigateBack: Boolean = false
) {
    companion object {
        val EMPTY = AboutNavigationUiModel(navigateBack = false)
    }
}

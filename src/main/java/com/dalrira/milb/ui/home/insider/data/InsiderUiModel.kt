/*
 * Bundles the flags, header text and card list that drive the insider section's display.
 */
package com.dalrira.milb.ui.home.insider.data

data class InsiderUiModel(
    val hideSection: Boolean = false,
    val showLoading: Boolean = false,
    val title: String = "",
    val showInsiderRecycler: Boolean = false,
    val insiderRecycler: List<InsiderCardModel> = listOf(),
)

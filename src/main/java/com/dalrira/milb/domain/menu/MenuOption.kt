/*
 * One built menu entry, where iconUrl holds the Int from getDrawableIdentifierFromString rather
 * than a URL string.
 */
package com.dalrira.milb.domain.menu

data class MenuOption(
    val title: String,
    val iconUrl: Int,
    val remoteUrl: String? = null,
    val openUrlInExternalBrowser: Boolean,
    val lite: Boolean?,
    val paid: Boolean?,
    val android: Boolean?,
    val tabType: TabType,
    val packageAndroid: String? = null,
)

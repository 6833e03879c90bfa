package com.dalrira.milb.ui.settings.about.data

/**
 * The rows of the About list, in the order the list shows them.
 */
sealed interface AboutViewData

data class Title(val title: String) : AboutViewData

data class Body(val body: String) : AboutViewData

data object Divider : AboutViewData

data class MailURL(val mail: String, val altAction: () -> Unit) : AboutViewData

data class AppVersion(
    val appVersionNameTitle: String,
    val appVersionName: String,
    val appBuildNumberName: String
) : AboutViewData

data class Environment(val environmentLabel: String, val environmentName: String) : AboutViewData

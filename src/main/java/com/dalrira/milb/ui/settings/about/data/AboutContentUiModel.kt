/*
 * Holds the ready-to-show text for the About screen. viewDataList turns these fields into the row
 * list the UI iterates over, and EMPTY is the all-blank value shown before real content arrives.
 */
package com.dalrira.milb.ui.settings.about.data

/**
 * appVersionCode is never shown. It only reaches the UI as the build number given to the
 * long-press callback.
 */
data class AboutContentUiModel(
    val toolbarTitle: String,
    val appVersionNameLabel: String,
    val appVersionNameValue: String,
    val environmentNameLabel: String,
    val environmentNameValue: String,
    val appVersionCode: String,
) {
    /**
     * The version row (its long press reports the build number), a divider and the environment row.
     */
    val viewDataList: List<AboutViewData>
        get() = listOf(
            AppVersion(appVersionNameLabel, appVersionNameValue, appVersionCode),
            Divider,
            Environment(environmentNameLabel, environmentNameValue)
        )

    companion object {
        // Used as the initial value of ContentView's produced state. It still yields three rows
        // with blank text.
        val EMPTY = AboutContentUiModel(
            toolbarTitle = "",
            appVersionNameLabel = "",
            appVersionNameValue = "",
            environmentNameLabel = "",
            environmentNameValue = "",
            appVersionCode = ""
        )
    }
}

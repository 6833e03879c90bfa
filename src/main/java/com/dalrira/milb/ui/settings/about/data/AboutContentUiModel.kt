package com.dalrira.milb.ui.settings.about.data

data class AboutContentUiModel(
    val toolbarTitle: String,
    val appVersionNameLabel: String,
    val appVersionNameValue: String,
    val environmentNameLabel: String,
    val environmentNameValue: String,
    val appVersionCode: String,
) {
    companion object {
        /**
         * All fields are blank. mapContent builds the populated model from a ContentState.
         */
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

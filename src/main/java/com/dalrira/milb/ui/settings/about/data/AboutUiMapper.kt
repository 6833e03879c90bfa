/*
 * Converts the view model's content and navigation states into UI models, resolving the labels
 * from string resources through the given Context. Both when expressions cover every subtype of a
 * sealed interface, so adding a subtype needs a new branch here before the code compiles.
 */
package com.dalrira.milb.ui.settings.about.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.about.AboutViewModel

class AboutUiMapper(val context: Context) {
    fun mapContent(state: AboutViewModel.ContentState): AboutContentUiModel {
        return when (state) {
            is AboutViewModel.ContentState.Default -> {
                AboutContentUiModel(
                    toolbarTitle = context.getString(R.string.about_toolbar_title),
                    appVersionNameLabel = context.getString(R.string.about_build_number_label),
                    appVersionNameValue = state.appVersionName,
                    environmentNameLabel = context.getString(R.string.about_environment_label),
                    environmentNameValue = state.environmentName,
                    appVersionCode = state.appVersionCode
                )
            }
        }
    }

    /**
     * Each Back event maps to a new model with navigateBack set to true. No state is kept between
     * calls.
     */
    fun mapNavigation(state: AboutViewModel.NavigationEvent): AboutNavigationUiModel {
        return when (state) {
            is AboutViewModel.NavigationEvent.Back -> {
                AboutNavigationUiModel(
                    navigateBack = true
                )
            }
        }
    }
}

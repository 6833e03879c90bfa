/*
 * Turns the insider view model's content states and navigation events into plain models the UI can
 * render. mapContent picks one private builder per state. The loading and default builders both
 * put the team name into a localized header through the held Context. mapNavigation flattens an
 * event into a URL plus a browser flag. The mapper keeps no state of its own, so its calls may
 * come in any order.
 */
package com.dalrira.milb.ui.home.insider.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.insider.InsiderViewModel.ContentState
import com.dalrira.milb.ui.home.insider.InsiderViewModel.NavigationEvent

class InsiderUiMapper(private val context: Context) {

    fun mapContent(contentState: ContentState): InsiderUiModel {
        return when (contentState) {
            is ContentState.Loading -> prepareLoadingStateData(contentState)
            is ContentState.Default -> prepareDefaultStateData(contentState)
            is ContentState.Empty -> prepareEmptyStateData()
        }
    }

    fun mapNavigation(navigationEvent: NavigationEvent): InsiderNavigateModel {
        // The when has a single branch, so every event yields openBrowser set to true.
        val url = when (navigationEvent) {
            is NavigationEvent.OpenBrowser -> navigationEvent.url
        }
        return InsiderNavigateModel(
            url = url,
            openBrowser = true
        )
    }

    private fun prepareLoadingStateData(state: ContentState.Loading): InsiderUiModel {
        return InsiderUiModel(
            showLoading = true,
            title = getTitle(state.teamName),
            showInsiderRecycler = false
        )
    }

    private fun prepareDefaultStateData(state: ContentState.Default): InsiderUiModel {
        return InsiderUiModel(
            title = getTitle(state.teamName),
            showInsiderRecycler = true,
            insiderRecycler = state.insiderRecycler.map {
                InsiderCardModel(
                    imageUrl = it.imageUrl,
                    url = it.url
                )
            }
        )
    }

    private fun prepareEmptyStateData(): InsiderUiModel {
        return InsiderUiModel(hideSection = true)
    }

    private fun getTitle(teamName: String): String {
        return context.getString(R.string.insider_header_text, teamName)
    }
}

/*
 * Shows a team's upcoming games as a Compose section and carries out the navigation the view model
 * asks for. Content and navigation both come from the view model as flows, and one
 * UpcomingGamesUiMapper, built from the fragment's context, turns each into UI data or a
 * navigation model. Clicks are passed back to the view model, which may then emit navigation
 * events. Resume and pause are forwarded to it as well.
 */
package com.dalrira.milb.ui.home.upcominggames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.ui.home.HomeTeamFragmentDirections
import com.dalrira.milb.ui.home.upcominggames.compose.UpcomingGamesSectionView
import com.dalrira.milb.ui.home.upcominggames.data.UpcomingGamesUiMapper
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateToDestination
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.dalrira.milb.ui.home.upcominggames.data.UpcomingGamesNavigationModel

class UpcomingGamesFragment : BaseChildFragment() {
  private val viewModel: UpcomingGamesViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val uiMapper = UpcomingGamesUiMapper(requireContext())

    lifecycleScope.launch {
      viewModel.navigationEvent
        .map { uiMapper.mapNavigation(it) }
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED).collect {
          navigate(it)
        }
    }

    return ComposeView(requireContext()).apply {
      setContent {
        // With a null initial value, nothing is composed until the first state arrives.
        viewModel.contentState.collectAsStateWithLifecycle(initialValue = null).value?.let { uiState ->
          val content = uiMapper.mapContent(uiState)
          UpcomingGamesSectionView(
            data = content,
            onItemClick = viewModel::onItemClick,
            onShowAllGamesClick = {
              viewModel.showAllGames()
            })
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResumed()
  }

  override fun onPause() {
    super.onPause()
    viewModel.onPaused()
  }

  private fun navigate(destination: UpcomingGamesNavigationModel) {
    // Details are checked first, so they win if both flags are set; if neither is set, nothing
    // happens.
    if (destination.goToDetails) {
      // With no view, the details event is dropped.
      view?.let {
        val navDirection =
          HomeTeamFragmentDirections.goToUpcomingGameDetails(destination.teamId, destination.gamePk)
        navDirection.safeNavigateToDestination(it)
      }
    } else if (destination.openBrowser) {
      startActivity(createBrowserIntent(destination.url))
    }
  }
}

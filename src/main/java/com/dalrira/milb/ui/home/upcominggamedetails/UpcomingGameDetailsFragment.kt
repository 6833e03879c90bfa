/*
 * Shows the details of one upcoming game as a Compose screen and sends the user's actions to the
 * view model. The view model's content state is mapped to a UI model and drawn, and each UI
 * callback goes back to a view-model method. The view model's navigation events are mapped to
 * navigation models and handled in navigate, which either goes back or opens a browser. Loading
 * starts in onViewCreated, using the team and game ids from the fragment arguments.
 */
package com.dalrira.milb.ui.home.upcominggamedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.ui.home.upcominggamedetails.compose.UpcomingGameDetailsUi
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsNavigationMapper
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsNavigationModel
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsUiMapper
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Fragment for displaying detailed information about an upcoming game.
 */
class UpcomingGameDetailsFragment : BaseScreenFragment() {
    internal val viewModel: UpcomingGameDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Made once per onCreateView and reused by every recomposition of the content below.
        val uiMapper = UpcomingGameDetailsUiMapper(requireContext())
        return ComposeView(requireContext()).apply {
            setContent {
                // Starting from null means nothing is drawn until the view model emits its first
                // content.
                viewModel.contentState.collectAsStateWithLifecycle(initialValue = null).value?.let { content ->
                    MilbDefaultMaterialTheme {
                        // Runs each time this block recomposes with content, so the UI model
                        // always matches the latest state.
                        val uiModel = uiMapper.map(content)
                        UpcomingGameDetailsUi.ContentView(
                            data = uiModel,
                            onBack = remember(this@UpcomingGameDetailsFragment) {
                                { viewModel.onBack() }
                            },
                            onCopyLocationClicked = remember(this@UpcomingGameDetailsFragment) {
                                { address: String -> viewModel.onCopyLocationClicked(address) }
                            },
                            onBuyTickets = remember(this@UpcomingGameDetailsFragment) {
                                { url: String -> viewModel.onBuyTickets(url) }
                            },
                            onMoreInfoClicked = remember(this@UpcomingGameDetailsFragment) {
                                { url: String -> viewModel.onMoreInfoClicked(url) }
                            },
                            onSpecialTicketClick = remember(this@UpcomingGameDetailsFragment) {
                                { url: String -> viewModel.onSpecialTicketClick(url) }
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Events are collected only while the view's lifecycle is at least CREATED, so no
            // navigation runs after the view is destroyed.
            viewModel.navigationEvent
                .map { event ->
                    UpcomingGameDetailsNavigationMapper.map(event)
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { mapped -> navigate(mapped) }
        }
        // With no arguments, both ids are null and are still passed to loadData.
        val teamId = arguments?.let { UpcomingGameDetailsFragmentArgs.fromBundle(it).teamId }
        val gamePk = arguments?.let { UpcomingGameDetailsFragmentArgs.fromBundle(it).gamePk }
        viewModel.loadData(teamId, gamePk)
    }

    private fun navigate(destination: UpcomingGameDetailsNavigationModel) {
        // Back takes priority if both flags are set, and nothing happens if neither is set.
        when {
            // Skipped when the view is already gone.
            destination.navigateBack -> view?.let { safeNavigateUp(it) }
            destination.openBrowser -> startActivity(createBrowserIntent(destination.url))
        }
    }
}

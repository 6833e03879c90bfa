/*
 * Shows a Compose scoreboard inside a fragment and turns view-model events into navigation, video
 * playback or playback-error handling. onCreateView wires a set of context-backed UI mappers into
 * one ScoreboardUiMapper, renders the view model's content state through it and sends clicks back
 * to the view model. onViewCreated collects navigation events, maps them with
 * ScoreboardEventMapper and dispatches each one in handleEvent. Resume and pause are forwarded to
 * the view model. Video errors go through a VideoPlaybackErrorHandlerImpl whose callbacks store a
 * game in the view model for after login, open the welcome flow, or show a login error dialog.
 */
package com.dalrira.milb.ui.home.scoreboardnew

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
import com.dalrira.milb.app.VideoActivity
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.epg.LoginErrorDialogFragment
import com.dalrira.milb.ui.epg.VideoPlaybackErrorHandler
import com.dalrira.milb.ui.epg.VideoPlaybackErrorHandlerImpl
import com.dalrira.milb.ui.home.HomeTeamFragmentDirections
import com.dalrira.milb.ui.home.scoreboardnew.compose.ScoreboardUi
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionsUiMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardEventMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardEventModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardGameTeamsUiMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardMetadataUiMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardRibbonUiMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardSituationUiMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardStateBannerUiMapper
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardUiMapper
import com.dalrira.milb.utility.safeNavigateToDestination
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ScoreboardFragment : BaseChildFragment() {

    private val viewModel: ScoreboardViewModel by viewModels()

    /**
     * The callbacks reach back into the fragment, so they use the view model and the current view
     * only when the handler calls them, not at construction.
     */
    private val videoPlaybackErrorHandler = VideoPlaybackErrorHandlerImpl<GameVideoEntry>(
        object : VideoPlaybackErrorHandler<GameVideoEntry> {
            override fun setGameToPlayAfterLogin(game: GameVideoEntry) {
                viewModel.setPlayVideoAfterLoginIntent(game)
            }

            override fun showLoginScreen() {
                // view is null before onCreateView and after onDestroyView; in those cases the
                // login navigation is skipped.
                view?.let { view ->
                    val action = HomeTeamFragmentDirections
                        .goToWelcomeFlow(AuthOpenFrom.MILB_TV_SCOREBOARD)
                    view.safeNavigateToDestination(action)
                }
            }

            override fun showLoginErrorScreen() {
                // The dialog is shown with an empty tag, so the tag cannot be used to find it
                // again.
                LoginErrorDialogFragment().show(childFragmentManager, "")
            }
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The mappers are rebuilt on every onCreateView call, so a recreated view always gets
        // mappers built from its current context.
        val ribbonMapper = ScoreboardRibbonUiMapper(context = requireContext())
        val stateBannerUiMapper = ScoreboardStateBannerUiMapper(context = requireContext())
        val situationUiMapper = ScoreboardSituationUiMapper(context = requireContext())
        val gameTeamsUiMapper = ScoreboardGameTeamsUiMapper(context = requireContext())
        val metadataUiMapper = ScoreboardMetadataUiMapper(context = requireContext())
        val actionsUiMapper = ScoreboardActionsUiMapper(context = requireContext())
        val uiMapper = ScoreboardUiMapper(
            ribbonUiMapper = ribbonMapper,
            stateBannerUiMapper = stateBannerUiMapper,
            situationUiMapper = situationUiMapper,
            gameTeamsUiMapper = gameTeamsUiMapper,
            metadataUiMapper = metadataUiMapper,
            actionsUiMapper = actionsUiMapper,
        )
        return ComposeView(requireContext()).apply {
            setContent {
                // With an initial value of null nothing is drawn until the first content arrives,
                // and any later null emission also draws nothing.
                viewModel.contentState.collectAsStateWithLifecycle(initialValue = null).value?.let { content ->
                    val ui = uiMapper.map(content)
                    ScoreboardUi.ContentView(
                        ui = ui,
                        onTeamScheduleClick = viewModel::onTeamScheduleClicked,
                        onActionClick = { type, url, teamId, gamePk ->
                            viewModel.onActionClick(type, url, teamId, gamePk)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event mapper is built once per view, using the context available at onViewCreated.
        val scoreboardEventMapper = ScoreboardEventMapper(requireContext())
        // Events are collected while the view is at least started, so nothing is shown after the
        // state is saved. Collection ends once the view lifecycle is destroyed.
        lifecycleScope.launch {
            viewModel.navigationEvent.map { scoreboardEventMapper.map(it) }
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
                .collect { event ->
                    handleEvent(event)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResumed and onPaused are paired, so the view model sees each resumed stretch of the
        // fragment.
        viewModel.onResumed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPaused()
    }

    private fun handleEvent(event: ScoreboardEventModel) {
        // Only the first true flag in this order is acted on; an event with both openWebview and
        // openVideo set only opens the web view.
        when {
            event.openWebview -> {
                view?.let {
                    // URL and title come from the event; the remaining booleans are passed
                    // positionally to the generated direction.
                    val action = HomeTeamFragmentDirections.goToWebview(
                        event.webviewUrl,
                        event.webviewTitle,
                        true,
                        false,
                        false,
                        false,
                    )
                    it.safeNavigateToDestination(action)
                }
            }
            event.openGameDetails -> {
                view?.let {
                    val action = HomeTeamFragmentDirections.goToUpcomingGameDetails(
                        event.teamId,
                        event.gamePk,
                    )
                    it.safeNavigateToDestination(action)
                }
            }
            event.openVideo -> {
                context?.let { context ->
                    val game = event.game ?: return
                    val playbackData = event.playbackData ?: return
                    startActivity(VideoActivity.getIntent(context, game, playbackData))
                }
            }
            event.showCredentialsVideoError -> {
                val error = event.videoCredentialsError ?: return
                val game = event.game ?: return
                // The server-error response runs before the auth error is reported; both are
                // skipped if the error or the game is missing.
                videoPlaybackErrorHandler.respondToPlaybackServerError(error, game)
                videoPlaybackErrorHandler.reportAuthError(error)
            }
            event.showEntitlementsVideoError -> {
                // Without a general error nothing happens, and without a context neither the
                // response nor the report runs.
                val error = event.videoGeneralError ?: return
                context?.let {
                    videoPlaybackErrorHandler.respondToMissingEntitlementError(it)
                    videoPlaybackErrorHandler.reportAuthError(error)
                }
            }
            event.showContentVideoError -> {
                context?.let {
                    // Unlike the two cases above, a content error is only responded to and never
                    // reported as an auth error.
                    videoPlaybackErrorHandler.respondToContentUnavailableError(it)
                }
            }
        }
    }
}

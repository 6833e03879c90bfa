/*
 * Shows one game's scoreboard in a Compose view hosted by a fragment. The game key comes from the
 * fragment arguments and goes to the view model before loading starts. Once the view model emits a
 * Default state, the view draws the status header, matchup, players and product buttons from that
 * state. A button tap builds a link for the chosen action and records it for analytics, together
 * with the user's home team and a lowercase matchup label. The tap is then handed to a listener,
 * taken from the parent fragment or else the activity.
 */
package com.dalrira.milb.ui.home.scoreboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.model.scoreboardmodel.ScoreboardUIState
import com.dalrira.milb.ui.compose.AwayVersusHomeSection
import com.dalrira.milb.ui.compose.GameStatusHeader
import com.dalrira.milb.ui.compose.PlayersSection
import com.dalrira.milb.ui.compose.ProductButtonsSection
import com.dalrira.milb.ui.compose.theme.MilbDefaultMaterialTheme
import com.dalrira.milb.utility.formatDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class ScoreboardForSingleGameUIFragment : BaseChildFragment() {

    companion object {
        /**
         * Argument key holding the game key as a String; if it is absent, the view model is still
         * told to load, just without a key being set.
         */
        const val GAME_PK_BUNDLE_KEY = "gamePk"
    }

    private val viewModel: ScoreboardGameViewModel by viewModels()

    private val defaultModifierWithHorizontalSpacing = Modifier.padding(horizontal = 5.dp)

    /**
     * Looked up on first use, which must happen while the fragment is attached to an activity
     * whose application is MilbApplication.
     */
    private val teamProvider: TeamProvider by lazy {
        (activity?.application as MilbApplication).teamProvider
    }

    private val profileProvider: ProfileProvider by lazy {
        (activity?.application as MilbApplication).profileProvider
    }

    // Prefers the parent fragment as listener, falling back to the hosting activity.
    private fun getScoreboardActionListener(): ScoreboardActionListener? {
        // A null result means the tap is still tracked but nothing handles it.
        return parentFragment as? ScoreboardActionListener ?: activity as? ScoreboardActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setGamePk has to run before load so the load can use the key.
        requireArguments().getString(GAME_PK_BUNDLE_KEY)?.let {
            viewModel.setGamePk(it)
        }

        viewModel.load()

        return ComposeView(requireContext()).apply {
            setContent {
                // Null until the first emission, and collection pauses while the lifecycle is
                // below STARTED.
                val uiState by viewModel.contentState.collectAsStateWithLifecycle(initialValue = null)

                MilbDefaultMaterialTheme(false) {
                    // The minimum height keeps the layout from collapsing while the state is null
                    // or not Default, because nothing is drawn inside the column then.
                    Column(
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = defaultModifierWithHorizontalSpacing
                            .fillMaxWidth()
                            .heightIn(min = 280.dp)
                    ) {
                        (uiState as? ScoreboardGameViewModel.ScoreboardGameState.Default)?.let { state ->

                            val scoreboardUIState = ScoreboardUIState.calculateScoreboardUIState(state.gameState)
                            // The derived UI state is computed once per recomposition and shared
                            // by all four sections.
                            GameStatusHeader(scoreboardUIState, state.gameState)

                            Divider(modifier = defaultModifierWithHorizontalSpacing)

                            AwayVersusHomeSection(state.gameState, scoreboardUIState)

                            Divider(modifier = defaultModifierWithHorizontalSpacing)

                            PlayersSection(scoreboardUIState, state.gameState)

                            Divider(modifier = defaultModifierWithHorizontalSpacing)

                            // Keyed on the fragment and the state, so the callback is rebuilt only
                            // when a new state arrives, and it always refers to the game currently
                            // shown.
                            val onProductButtonSelected = remember(this@ScoreboardForSingleGameUIFragment, state) {
                                { productButtonText: ScoreboardAction, itemPosition: Int ->
                                    onProductButtonSelected(state.gameState, productButtonText, itemPosition)
                                }
                            }
                            ProductButtonsSection(state.gameState, scoreboardUIState, onProductButtonSelected)
                        }
                    }
                }
            }
        }
    }

    private fun onProductButtonSelected(scoreBoardGame: ScoreBoardGame, scoreboardAction: ScoreboardAction, itemPosition: Int) {
        // If the profile's home team cannot be resolved, the method returns early, so the tap is
        // neither tracked nor dispatched.
        val selectedTeam = teamProvider.getTeamById(profileProvider.homeTeamId) ?: return

        val awayTeamName = scoreBoardGame.awayScoreboardTeam.name
        val homeTeamName = scoreBoardGame.homeScoreboardTeam.name
        val formattedGameDate = scoreBoardGame.gameDate.formatDate(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // For example, an away team "Bulls" and a home team "Bats" give "bulls @ bats @ " followed
        // by the yyyy-MM-dd date; Locale.ROOT keeps the lowercasing the same on every device
        // locale.
        val matchName = "$awayTeamName @ $homeTeamName @ $formattedGameDate".lowercase(Locale.ROOT)

        // Gameday, Preview and Box share one link, while MilbTv asks the view model for a playback
        // endpoint; the when has no else branch, so every new ScoreboardAction needs its own
        // branch here.
        val url = when (scoreboardAction) {
            ScoreboardAction.Tickets -> "https://www.league-site.example/${scoreBoardGame.teamSlug}/tickets/single-game-tickets#game=${scoreBoardGame.gamePk}"
            ScoreboardAction.Gameday, ScoreboardAction.Preview, ScoreboardAction.Box -> "https://www.league-site.example/app-firstpitch/gameday/${scoreBoardGame.gamePk}"
            ScoreboardAction.MilbTv -> viewModel.getPlaybackUrlEndpointUrl(scoreBoardGame.gamePk)
            ScoreboardAction.Audio -> "https://www.league-site.example/${scoreBoardGame.teamSlug}/fans/audio-listen-live"
        }

        // Tracking runs before dispatch, so every tap that passes the team check is recorded,
        // whether or not a listener exists.
        viewModel.trackProductButtonSelectAction(
            productButtonText = scoreboardAction.displayName,
            url = url,
            productButtonIndex = itemPosition,
            clubFullName = selectedTeam.clubFullName,
            teamID = selectedTeam.teamId,
            gameMatchup = matchName,
            gameStatus = scoreBoardGame.gameState.displayName,
            gameState = scoreBoardGame.detailedState.analyticState()
        )

        // Preview opens through onGameDayClicked, and MilbTv passes the whole game rather than the
        // link, so its URL is used only for tracking.
        when (scoreboardAction) {
            ScoreboardAction.Tickets -> getScoreboardActionListener()?.onTicketsClicked(url)
            ScoreboardAction.Gameday, ScoreboardAction.Preview -> getScoreboardActionListener()?.onGameDayClicked(url)
            ScoreboardAction.Box -> getScoreboardActionListener()?.onBoxClicked(url)
            ScoreboardAction.MilbTv -> getScoreboardActionListener()?.onMilbTvClicked(scoreBoardGame)
            ScoreboardAction.Audio -> getScoreboardActionListener()?.onAudioClicked(url)
        }
    }
}

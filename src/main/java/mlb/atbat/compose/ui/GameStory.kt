package mlb.atbat.compose.ui

import mlb.atbat.domain.model.Team

/**
 * Home and away are separate fields, so their order matters.
 */
data class GameStory(
    val homeTeam: Team,
    val awayTeam: Team,
)

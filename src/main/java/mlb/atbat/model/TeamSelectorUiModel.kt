/*
 * Display data for one team selector entry plus its source Team; the names stay mutable so toMlb
 * can overwrite them.
 */
package mlb.atbat.model

import mlb.atbat.domain.model.Team

data class TeamSelectorUiModel(
    var fullName: String = "",
    var commonName: String = "",
    var abbreviation: String = "",
    val teamLocation: String = "",
    val favoriteTeamPriority: Int = Team.NO_PRIORITY,
    val team: Team
)

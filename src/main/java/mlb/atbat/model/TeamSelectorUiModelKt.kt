/*
 * Extension functions that build a selector model from a Team and turn an existing model into an
 * MLB entry.
 */
@file:JvmName("TeamSelectorUiModelKt")

package mlb.atbat.model

import mlb.atbat.domain.model.Team

/**
 * Mutates and returns the same instance; commonName and team are left unchanged.
 */
fun TeamSelectorUiModel.toMlb(): TeamSelectorUiModel {
    this.fullName = "MLB"
    this.abbreviation = "mlb"
    return this
}

fun Team.toTeamSelectorUiModel(): TeamSelectorUiModel {
    return TeamSelectorUiModel(
        fullName = this.fullName,
        commonName = this.commonName,
        abbreviation = this.abbreviation,
        teamLocation = this.teamLocation,
        favoriteTeamPriority = this.favoritePriority,
        team = this
    )
}

/*
 * Maps a stored BasicTeam row onto the domain Team, copying each field one-to-one; the only
 * renamed field is location, which becomes teamLocation.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.database.pojos.BasicTeam
import mlb.atbat.domain.model.Team

/**
 * No value is converted or defaulted here, so every BasicTeam value reaches Team exactly as
 * stored.
 */
fun BasicTeam.toTeam() = Team(
        id = this.id,
        fullName = this.fullName,
        abbreviation = this.abbreviation,
        primaryColorCode = this.primaryColorCode,
        primaryDarkColorCode = this.primaryDarkColorCode,
        secondaryColorCode = this.secondaryColorCode,
        secondaryDarkColorCode = this.secondaryDarkColorCode,
        iconColorCode = this.iconColorCode,
        iconDarkColorCode = this.iconDarkColorCode,
        commonName = this.commonName,
        teamLocation = this.location,
        clubId = this.clubId,
        stadiumId = this.stadiumId,
        stadiumName = this.stadiumName,
        stadiumCapacity = this.stadiumCapacity,
        stadiumLocation = this.stadiumLocation,
        firstYearOfPlay = this.firstYearOfPlay,
        favoritePriority = this.favoritePriority,
        leagueId = this.leagueId,
        divisionId = this.divisionId,
        isSplitSquad = this.isSplitSquad,
        teamRecord = this.teamRecord
)

/*
 * Holds one team's record as decoded from JSON by kotlinx.serialization, covering names, league
 * and division placement, parent team and major-league or all-star flags.
 */
package com.dalrira.milb.data.remote.team

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * No property has a default, so an object missing any key fails to decode; slug may come from
 * either the slug or the milbAppUrlParameter key.
 */
@Serializable
data class Team(
    var teamID: String,
    var teamCode: String,
    var fileCode: String,
    var nameDisplayAbbrev: String,
    var clubCommonName: String,
    var nameDisplayShort: String,
    var clubFullName: String,
    var nameDisplayLong: String,
    @JsonNames("slug", "milbAppUrlParameter")
    var slug: String,
    var divisionAbbrev: String,
    var division: String,
    var leagueId: String,
    var league: String,
    var milbClassId: String,
    var milbClassCode: String,
    var parentTeamID: String,
    var field: String,
    var timeZone: String,
    var primary: String,
    var secondary: String,
    var clubCommonURL: String,
    var ticketURL: String,
    var shopURL: String,
    var isMajorLeague: Boolean,
    var isAllStar: Boolean
)

/*
 * Holds one league record decoded from the remote leagues endpoint, with every field kept as a
 * string, including teams and season dates.
 */
package com.dalrira.milb.data.remote.team

import kotlinx.serialization.Serializable

/**
 * The generated serializer is what the JSON converter in LeaguesApiService uses for each list
 * element.
 */
@Serializable
data class League(
    var fileCode: String,
    var league: String,
    var leagueId: String,
    var nameAbbrev: String,
    var nameFull: String,
    var nameShort: String,
    var sortOrder: String,
    var sportCode: String,
    var sportCodeDisplay: String,
    var sportCodeName: String,
    var sportId: String,
    var teams: String,
    var seasonStartDate: String,
    var seasonEndDate: String
)

package com.dalrira.milb.domain.league

/**
 * League Class
 */
data class ChildLeague(
    var nameAbbrev: String,
    var leagueId: String,
    var nameFull: String,
    var nameShort: String,
    var sortOrder: String
)

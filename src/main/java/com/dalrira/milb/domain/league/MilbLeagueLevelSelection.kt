package com.dalrira.milb.domain.league

import java.util.Date

/**
 * A class to store the league level choice selection details for a user, including the child leagues of the
 * chosen level
 */
data class MilbLeagueLevelSelection(
    var milbClassCode: String,
    var milbClassName: String,
    var milbClassAbbreviation: String,
    var logoResourceId: Int,
    var childLeagues: List<ChildLeague>,
    var milbClassId: String,
    var seasonStartDate: Date,
    var seasonEndDate: Date
)

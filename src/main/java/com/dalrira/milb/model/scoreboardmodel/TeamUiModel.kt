/*
 * Turns raw team data into display strings once, when the object is built, showing null numbers as
 * empty text.
 */
package com.dalrira.milb.model.scoreboardmodel

import java.util.Locale

data class TeamUiModel(
    val id: Int?,
    val abbreviation: String?,
    val commonName: String?,
    val isSplitSquad: Boolean?,
    val record: TeamRecord?,
    private val runs: Int?,
    private val hits: Int?,
    private val errors: Int?,
    val primaryColorCode: String?,
    val primaryDarkColorCode: String?,
    val secondaryColorCode: String?,
    val secondaryDarkColorCode: String?,
) {
    /**
     * Uppercasing follows the device's default locale.
     */
    val displayAbbreviation = abbreviation?.uppercase(Locale.getDefault())
    val displayName = commonName
    /**
     * For example, 10 wins and 5 losses gives "10 - 5"; a null record gives an empty string.
     */
    val recordString = record?.let {
        "${it.wins} - ${it.losses}"
    } ?: ""
    val runsString = runs?.toString() ?: ""
    val hitsString = hits?.toString() ?: ""
    val errorsString = errors?.toString() ?: ""
}

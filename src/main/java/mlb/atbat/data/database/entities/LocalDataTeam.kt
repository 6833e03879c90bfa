/*
 * Room entity that stores one row per team in all_teams_table, keyed by the team id. Each row
 * holds the team's names, color codes, stadium, league and division details as plain strings and
 * ints.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field is a non-null type, so each column must have a value when a row is inserted.
 */
@Entity(tableName = "all_teams_table")
data class LocalDataTeam(
    @PrimaryKey val id: Int,
    val fullName: String,
    val commonName: String,
    val clubId: String,
    val abbreviation: String,
    val primaryColorCode: String,
    val primaryDarkColorCode: String,
    val secondaryColorCode: String,
    val secondaryDarkColorCode: String,
    val iconColorCode: String,
    val iconDarkColorCode: String,
    val clubUrl: String,
    val stadiumId: Int,
    val stadiumName: String,
    val stadiumCapacity: String,
    val stadiumLocation: String,
    val firstYearOfPlay: String,
    val league: String,
    val leagueId: Int,
    val division: String,
    val divisionId: Int,
    val ticketsUrlParam: String,
    val location: String,
    val venueId: Int
)

/*
 * Reads cached teams either as full LocalDataTeam rows or as BasicTeam projections of eight
 * columns. They come as single lookups, as lists or as a flow.
 */
package mlb.atbat.data.database.daos

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.data.database.pojos.BasicTeam

@Dao
abstract class TeamDao : BaseDao<LocalDataTeam> {

    /**
     * Returns null when no team has this id.
     */
    @Query("SELECT * FROM tblTeams WHERE id = :id LIMIT 1")
    abstract fun getTeamForId(id: Int): LocalDataTeam?

    @Query(
        "SELECT id, name, abbrev, shortName, " +
                "firstYearOfPlay, venueId, nickname, divisionId " +
                "FROM tblTeams WHERE id = :id LIMIT 1"
    )
    /**
     * Room maps the selected columns onto BasicTeam by name, so this column list and BasicTeam's
     * fields must change together. The same list is repeated in getTeams and getTeamsFlow.
     */
    abstract fun getBasicTeamForId(id: Int): BasicTeam?

    @Query(
        "SELECT id, name, abbrev, shortName, " +
                "firstYearOfPlay, venueId, nickname, divisionId " +
                "FROM tblTeams"
    )
    abstract fun getTeams(): List<BasicTeam>

    @Query(
        "SELECT id, name, abbrev, shortName, " +
                "firstYearOfPlay, venueId, nickname, divisionId " +
                "FROM tblTeams"
    )
    /**
     * Emits the list again after each change to tblTeams.
     */
    abstract fun getTeamsFlow(): Flow<List<BasicTeam>>

}

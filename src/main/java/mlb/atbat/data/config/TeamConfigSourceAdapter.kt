/*
 * Turns team list config from a data source into BasicTeam records wrapped in a Resource. The
 * adapter keeps no state of its own, so each call asks the data source again and maps every entry
 * field by field.
 */
package mlb.atbat.data.config

import mlb.atbat.data.database.entities.FavoriteSetting
import mlb.atbat.data.database.pojos.BasicTeam
import mlb.atbat.data.datasource.ConfigDataSource
import mlb.atbat.util.Resource

class TeamConfigSourceAdapter(
    private val dataSource: ConfigDataSource<List<TeamListConfig>>
) {
    suspend fun getConfigData(): Resource<List<BasicTeam>> {
        // A null result and an empty list both end in the same error Resource, so callers cannot
        // tell a failed fetch from zero teams.
        return dataSource.getConfigData()?.map {
            // Arguments are positional, so their order must match the BasicTeam constructor;
            // favorite settings always start as an empty list here.
            BasicTeam(
                it.id,
                it.fullName,
                it.commonName,
                it.clubId,
                it.abbreviation,
                it.primaryColorCode,
                it.primaryDarkColorCode,
                it.secondaryColorCode,
                it.secondaryDarkColorCode,
                it.iconColorCode,
                it.iconDarkColorCode,
                it.clubUrl,
                it.stadiumId,
                it.stadiumName,
                it.leagueName,
                it.leagueId,
                it.divisionName,
                it.divisionId,
                it.ticketsUrlParam,
                it.location,
                it.stadiumId,
                it.stadiumCapacity,
                it.stadiumLocation,
                it.firstYearOfPlay,
                emptyList<FavoriteSetting>()
            )
        }?.takeIf { it.isNotEmpty() }?.let { Resource.success(it) }
            ?: Resource.error(Exception("No teams found"))
    }
}

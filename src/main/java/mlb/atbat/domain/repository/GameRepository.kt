/*
 * Game schedule contract: one-shot and Flow lookups by date, game pk or team, each taking
 * ScheduleFeatures, plus hero and displayedDate state exposed on the repository. Team queries can
 * add the All-Star game through includeAllStarGame. The top-level buildTeamIds turns a team id and
 * that flag into the id list to query.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.ScheduleFeatures
import org.joda.time.LocalDate
import retrofit2.HttpException

interface GameRepository {
    companion object {
        /**
         * Team id that stands for the All-Star game; buildTeamIds puts it after the requested
         * team.
         */
        const val ALL_STAR_GAME_TEAM_ID = 160
    }

    val hero: StateFlow<String?>
    /**
     * Declared as var on the interface, so any holder of the repository can change it.
     */
    var displayedDate: LocalDate

    @Throws(HttpException::class)
    suspend fun getGamesByDate(date: LocalDate,
                               features: ScheduleFeatures,
                               includeMiLB: Boolean? = false): List<Game>
    /**
     * The nullable result means callers must tell null apart from an empty list.
     */
    suspend fun getGamesByGamePk(gamePk: Int, features: ScheduleFeatures) : List<Game>?
    @Throws(HttpException::class)
    suspend fun getGamesByTeamId(teamId: Int,
                                 startDate: LocalDate,
                                 endDate: LocalDate,
                                 features: ScheduleFeatures,
                                 includeAllStarGame: Boolean = false): List<Game>

    @Throws(HttpException::class)
    fun getGamesByDateFlow(date: LocalDate,
                           features: ScheduleFeatures,
                           includeMiLB: Boolean? = false): Flow<List<Game>>

    /**
     * The default body returns a StateFlow fixed at an empty list, so implementers that skip
     * overriding it emit no games.
     */
    @Throws(HttpException::class)
    fun getGamesByTeamIdFlow(teamId: Int,
                             features: ScheduleFeatures,
                             date: LocalDate,
                             snapshotSearchRange: Int,
                             includeAllStarGame: Boolean = false): Flow<List<Game>> = MutableStateFlow(emptyList())
}

/**
 * Example: buildTeamIds(147, true) gives [147, 160], and buildTeamIds(147, false) gives [147]; the
 * given team id always comes first.
 */
fun buildTeamIds(teamId: Int, includeAllStarGame: Boolean): List<Int> {
    return if (includeAllStarGame) {
        listOf(teamId, GameRepository.ALL_STAR_GAME_TEAM_ID)
    } else {
        listOf(teamId)
    }
}

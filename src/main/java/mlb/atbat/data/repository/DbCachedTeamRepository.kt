/*
 * Serves teams from a local database cache and refills that cache from the config source when it
 * is empty. The suspend and blocking reads load and store config teams before returning. The flow
 * path only starts a reload in the background and drops empty lists, so collectors see nothing
 * until rows exist. Writes run on the IO dispatcher, under either the repository's scope or
 * GlobalScope.
 */
package mlb.atbat.data.repository

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import mlb.atbat.data.adapter.toTeam
import mlb.atbat.data.config.TeamConfigSourceAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.daos.TeamDao
import mlb.atbat.data.database.pojos.BasicTeam
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.TeamRepository

class DbCachedTeamRepository(
    val dataSource: TeamConfigSourceAdapter,
    val databaseSource: AtBatDatabase
) : TeamRepository {
    private val teamDao: TeamDao = databaseSource.teamDao()
    private var parentJob = Job()
    /**
     * The getter is read once, when scope is built, so every saveTeams job is a child of
     * parentJob.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    private val scope = CoroutineScope(coroutineContext)

    private fun getLocalDataTeams(): List<BasicTeam> = runBlocking(Dispatchers.IO) {
        getBasicTeams()
    }

    override suspend fun getTeamsFlow(): Flow<List<Team>> {
        return teamDao.getTeamsFlow()
            .map { dbTeams ->
                // An empty cache triggers a background reload from the config source
                if (dbTeams.isNullOrEmpty()) {
                    updateTeamsFromFileAsync()
                }

                dbTeams.map { pt ->
                    pt.toTeam()
                }
            }
            .filter { teams ->
                teams.isNotEmpty()
            }
            .distinctUntilChanged { oldTeams, newTeams ->
                oldTeams.size == newTeams.size && oldTeams == newTeams
            }
    }

    override suspend fun getTeams(): List<Team> {
        return getBasicTeams().map { bt ->
            bt.toTeam()
        }
    }

    /**
     * Not a suspend function, so every database access is wrapped in runBlocking.
     */
    override fun getScoreboardTeamById(id: Int): Team? {
        var teams = runBlocking(Dispatchers.IO) {
            teamDao.getBasicTeamForId(id)
        }

        // On a miss, fill the cache and query once more; the result stays null if the id is still
        // absent.
        if (teams == null) {
            getLocalDataTeams()
            teams = runBlocking(Dispatchers.IO) { teamDao.getBasicTeamForId(id)}
        }
        return teams?.toTeam()
    }

    private suspend fun getBasicTeams(): List<BasicTeam> {
        val dbTeams = teamDao.getTeams()

        if (!dbTeams.isNullOrEmpty()) {
            return dbTeams
        }

        val remoteTeams = dataSource.getConfigData().data

        if (remoteTeams != null)
            // The write is awaited, so reads made after this call see the stored config teams.
            saveTeams(remoteTeams).join()

        return remoteTeams  ?: emptyList()
    }

    /**
     * getTeamsFlow does not await this, and cancelling parentJob does not stop it.
     */
    internal fun updateTeamsFromFileAsync(): Deferred<Unit> =
       GlobalScope.async(Dispatchers.IO) {
            val remoteTeams = dataSource.getConfigData().data
            if (remoteTeams != null) {
                teamDao.insertAll(remoteTeams.map { it.toLocalDataTeam() })
            }
        }

    private fun saveTeams(local: List<BasicTeam>): Job =
        scope.launch(Dispatchers.IO) {
            teamDao.insertAll(local.map { t -> t.toLocalDataTeam()})
        }
}

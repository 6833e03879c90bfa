package com.dalrira.milb.domain.teammanager

import android.content.Context
import com.dalrira.milb.app.logW
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.data.remote.team.Team
import com.dalrira.milb.data.remote.team.TeamsApiService
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.domain.league.MilbClassCode
import com.dalrira.milb.domain.league.SingletonHolder
import com.dalrira.milb.utility.MilbUtilities
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * A local cache of all teams.
 *
 * The data is updated from a live endpoint via the [TeamsApiService].
 * The cached file on disk and [teams] are then updated with that fresh data.
 *
 * Until then, or if the live endpoint cannot be reached or fails to respond,
 * teams are read from the cached teams.json in the files directory, or from
 * the teams.json bundled in the assets when no cached file exists.
 */
class TeamManager(context: Context) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * The capacity is passed explicitly because the default argument would read teamManagerLimit,
     * which is initialized further down and is still 0 at this point. Lookups keep the teams
     * present at first call and are not refreshed when _teams emits.
     */
    val memoizedTeams = memoize(
        f = this::getTeam,
        initialCapacity = EXPECTED_TEAMS_COUNT
    )

    private val teamManagerLimit = TEAM_MANAGER_LIMIT

    private val _teams: BehaviorSubject<List<Team>>

    val teams: List<Team>
        get() = _teams.value!!

    fun getTeam(id: String) = teams.firstOrNull { it.teamID == id }

    /**
     * check to see if the given team is in list of favorite teams
     *
     * @return true if teamId is in comma separated string of favoriteTeams
     */
    fun isTeamInFavoriteTeams(teamId: String): Boolean {
        // A missing preference means no favourites. Entries are matched exactly, with no trimming.
        val favoriteTeamsList = AppPreferences.favoriteTeamsString?.split(",")
            ?: return false
        return favoriteTeamsList.contains(teamId)
    }

    fun allMilbTeams(): List<Team> = teams.filterNot { it.isMajorLeague }
    fun allMlbTeams(): List<Team> = teams.filter { it.isMajorLeague }
    fun allMlbTeamsSortedByClubFullName(): List<Team> = allMlbTeams().sortedBy { it.clubFullName }
    fun allMilbTeamsSansAllStarTeams() = allMilbTeams().filterNot { it.isAllStar }
    fun allMilbTeamsSansAllStarTeamsSortedByClubFullName(): List<Team> {
        return allMilbTeamsSansAllStarTeams().sortedBy { it.clubFullName }
    }

    fun milbTeamsSansAllStarForClassCode(milbClassCode: MilbClassCode): List<Team> =
        allMilbTeamsSansAllStarTeamsSortedByClubFullName().filter {
            it.milbClassCode == MilbClassCode.sportCodeStringFromClassCode(milbClassCode)
        }

    /**
     * Retrieves all milb teams that are currently affiliated with a give MLB team,
     * excluding all star teams.
     *
     * @param mlbTeam
     * @return List<Team>
     */
    fun teamsAffiliatedWithMLBTeam(mlbTeam: Team): List<Team> =
        allMilbTeamsSansAllStarTeamsSortedByClubFullName()
            .filter { it.parentTeamID == mlbTeam.teamID }
            .sortedBy { MilbClassCode.classCodeFromSportCodeString(it.milbClassCode) }

    init {
        // read teams from the file cached on disk from the last remote fetch,
        // otherwise, get it from assets
        val teamsString = MilbUtilities.readFileAsString(context.filesDir, "teams.json")
            ?: MilbUtilities.readStreamAsString(context.assets.open("teams.json"))!!
        // The subject must be seeded before subscribing so that teams has a value while the fetch
        // is pending or after it fails.
        _teams = BehaviorSubject.createDefault(parse(teamsString))
        val teamsService = TeamsApiService()
        compositeDisposable.add(
            teamsService.getTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { teams ->
                    // keep only teams of supported sports and cache them on disk
                    val supportedTeams = teams.filter { it.milbClassId in LeagueManager.supportedSportIds }
                    val teamsJson = Json.encodeToString(supportedTeams)
                    // Only supported teams are cached, so later launches read a filtered list. The
                    // bundled asset is parsed unfiltered.
                    MilbUtilities.writeToFilesDir(context.filesDir, teamsJson, "teams.json")
                    supportedTeams
                }
                .subscribeBy(
                    onNext = { teams -> _teams.onNext(teams) },
                    onError = {
                        Timber.logW(TAG, it, "Error fetching Teams from remote, defaulting to local JSON")
                    }
                )
        )
    }

    /**
     * With the default limit of 8, the default capacity is 1 shl 8 = 256.
     */
    private fun <A, R> memoize(f: (A) -> R, initialCapacity: Int = 1 shl teamManagerLimit): (A) -> R {
        val cache = HashMap<A, R>(initialCapacity)

        // A null result is not stored, so misses call f again on every lookup.
        return { cache.getOrPut(it) { f(it) } }
    }

    internal fun parse(input: String): List<Team> = threadLocalJson.get()!!.decodeFromString<List<Team>>(input)

    companion object : SingletonHolder<TeamManager, Context>(::TeamManager) {
        const val TAG = "TeamManager"

        const val TEAM_MANAGER_LIMIT = 8
        const val EXPECTED_TEAMS_COUNT = 160
    }
}

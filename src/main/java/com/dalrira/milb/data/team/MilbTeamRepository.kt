/*
 * Holds the app's team list in a BehaviorSubject seeded at construction from a cached JSON file
 * or, failing that, the bundled asset, and refreshes it from one of two remote sources chosen by a
 * config flag. Both refresh paths keep only teams whose milbClassId is among
 * LeagueManager.supportedSportIds, write that list back to the files dir as JSON and push it into
 * the subject. On failure they only log, so readers keep the previous list. All lookup methods
 * read the subject's current value synchronously.
 */
package com.dalrira.milb.data.team

import android.content.res.AssetManager
import com.dalrira.milb.BuildConfig
import com.dalrira.milb.app.logE
import com.dalrira.milb.app.logW
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.AssetFile
import com.dalrira.milb.data.local.MilbFileStorage
import com.dalrira.milb.data.remote.team.Team
import com.dalrira.milb.data.remote.team.TeamsApiService
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import public_.MidfieldClient
import public_.config.MidfieldConfig
import public_.config.MidfieldEnvironment
import public_.config.MidfieldImplementation
import public_.factory.MidfieldClientFactory
import public_.output.TeamsQueryResult
import timber.log.Timber
import java.io.File

class MilbTeamRepository(
    private val filesDir: File,
    private val assets: AssetManager,
    private val configRepository: ConfigRepository
) : TeamRepository {
    companion object {
        private const val TAG = "MilbTeamRepository"
    }

    // Teams saved in the files dir, falling back to the bundled asset
    private val localTeams: List<Team> by lazy {
        // A cached file that is missing or decodes to null falls through to the asset; a missing
        // or null asset ends as an empty list.
        MilbFileStorage.readFileAsString(filesDir, AssetFile.TEAMS, null)
            ?.let { threadLocalJson.get()!!.decodeFromString<List<Team>?>(it) }
            ?: MilbFileStorage.readStreamAsString(assets.open(AssetFile.TEAMS.fileName))
                ?.let { threadLocalJson.get()!!.decodeFromString<List<Team>?>(it) }
                .orEmpty()
    }

    /**
     * Built lazily, so it is created only the first time the flag-enabled path runs; a blank
     * configured URL is passed as null.
     */
    private val apolloClient: MidfieldClient by lazy {
        MidfieldClientFactory(
            MidfieldConfig(
                if (BuildConfig.IS_USING_PROD_API) MidfieldEnvironment.MILB_PROD else MidfieldEnvironment.MILB_QA,
                MidfieldImplementation.APOLLO,
                configRepository.stringValueFor(ConfigValue.MIDFIELD_API_URL).ifBlank { null }
            )
        ).build()
    }

    /**
     * Because this initializer reads localTeams, the lazy file or asset read runs during
     * construction, not on first access.
     */
    private val _teams: BehaviorSubject<List<Team>> = BehaviorSubject.createDefault(localTeams)

    /**
     * orEmpty keeps callers from ever receiving null from the subject's nullable value.
     */
    override fun getTeams(): List<Team> = _teams.value.orEmpty()

    override suspend fun loadTeams(compositeDisposable: CompositeDisposable) {
        // Flag off uses the Rx service: the subscription is added to the caller's disposable and
        // this function returns before any data arrives. Flag on awaits the client call instead.
        if (!configRepository.booleanValueFor(ConfigValue.FEATURE_FLAG_MIDFIELD_ENABLED)) {
            TeamsApiService().getTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val teams =
                        it.filter { team -> team.milbClassId in LeagueManager.supportedSportIds }
                    val json = Json.encodeToString(teams)
                    // Persisting here means the next construction reads this filtered list through
                    // localTeams instead of the asset.
                    MilbFileStorage.writeToFilesDir(filesDir, json, AssetFile.TEAMS)
                    return@map teams
                }
                .subscribeBy(
                    onNext = { teams: List<Team> -> _teams.onNext(teams) },
                    onError = { error: Throwable ->
                        Timber.logW(
                            TAG,
                            error,
                            "Error fetching Teams from remote, defaulting to local JSON"
                        )
                    }
                ).addTo(compositeDisposable)
        } else {
            // A failed Rx fetch only logs a warning in onError; the subject and cached file stay
            // unchanged there and in the catch below.
            try {
                // Queries by the season year held in config.
                val result =
                    apolloClient.getTeams(configRepository.intValueFor(ConfigValue.ACTIVE_SEASON_YEAR))
                when (result) {
                    is TeamsQueryResult.TeamsData -> {
                        // Arguments are positional and must follow Team's constructor order;
                        // several slots are given empty strings instead of model values.
                        val teams = result.teams.map { teamModel ->
                            Team(
                                teamModel.teamID,
                                teamModel.teamCode,
                                teamModel.fileCode,
                                teamModel.nameDisplayAbbrev,
                                teamModel.clubCommonName,
                                teamModel.nameDisplayShort,
                                teamModel.clubFullName,
                                teamModel.nameDisplayLong,
                                teamModel.slug,
                                teamModel.divisionAbbrev,
                                teamModel.division,
                                teamModel.leagueId,
                                teamModel.league,
                                teamModel.milbClassId,
                                teamModel.milbClassCode,
                                teamModel.parentTeamID,
                                teamModel.field,
                                "",
                                teamModel.primary,
                                teamModel.secondary,
                                "",
                                "",
                                "",
                                teamModel.isMajorLeague,
                                teamModel.isAllStar
                            )
                        }

                        val filteredTeams =
                            teams.filter { LeagueManager.supportedSportIds.contains(it.milbClassId) }

                        val json = Json.encodeToString(filteredTeams)
                        MilbFileStorage.writeToFilesDir(filesDir, json, AssetFile.TEAMS)
                        // Emitting after the write means subscribers never see a list that is not
                        // also on disk.
                        _teams.onNext(filteredTeams)
                    }

                    is TeamsQueryResult.Error -> {
                        // An Error result is logged at error level and leaves the subject and file
                        // untouched.
                        Timber.logE(
                            TAG,
                            result.error.throwable,
                            "Error fetching Teams from remote, defaulting to local JSON"
                        )
                    }
                }

            } catch (e: Throwable) {
                // Catches anything thrown by the call, the mapping or the file write, logging it
                // as a warning.
                Timber.logW(
                    TAG,
                    e,
                    "Error from the KMP module: ${e.message}"
                )
            }
        }
    }

    /**
     * Linear scan returning the first team whose teamID matches, or null when none does.
     */
    override fun getTeam(id: String): Team? = getTeams().firstOrNull { it.teamID == id }

    /**
     * This filter and allMlbTeams split getTeams() by isMajorLeague, so together they return every
     * team exactly once.
     */
    override fun allMilbTeams(): List<Team> = getTeams().filter { !it.isMajorLeague }

    override fun allMlbTeams(): List<Team> = getTeams().filter { it.isMajorLeague }
}

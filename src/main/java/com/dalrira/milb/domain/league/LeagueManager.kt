/*
 * Keeps the league list in a BehaviorSubject, seeded at construction from the cached leagues.json
 * in the files directory, or from the bundled asset when no cached file is read. Construction also
 * starts a background fetch whose result is filtered to supported sport IDs, written back to the
 * cache and pushed into the subject. Readers use the subject's current value, so they see the seed
 * data until the fetch succeeds. One instance is shared through the companion's SingletonHolder.
 */
package com.dalrira.milb.domain.league

import android.content.Context
import com.dalrira.milb.app.logW
import com.dalrira.milb.data.remote.team.League
import com.dalrira.milb.data.remote.team.LeaguesApiService
import com.dalrira.milb.utility.MilbUtilities
import com.dalrira.milb.utility.getDrawableIdentifierFromString
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class LeagueManager(context: Context) {

    private val leaguesApiService: LeaguesApiService = LeaguesApiService()
    private val compositeDisposable = CompositeDisposable()

    /**
     * The asset read is forced non-null with !!, and a parse failure of either source throws from
     * the constructor.
     */
    private val _leagues: BehaviorSubject<List<League>> = BehaviorSubject.createDefault(
        parse(
            MilbUtilities.readFileAsString(
                filesDir = context.filesDir,
                fileName = "leagues.json"
            )
                ?: MilbUtilities.readStreamAsString(context.assets.open("leagues.json"))!!
        )
    )

    init {
        compositeDisposable.add(updateLeagues(context))
    }

    /**
     * Groups leagues by sportId into one selection per level, taking level fields and season dates
     * from the first league of each group; three leagues with sportId "11" give one selection
     * holding three ChildLeagues.
     */
    internal fun buildLeagueSelections(context: Context) =
        _leagues.value!!.groupBy { it.sportId }
            .map {
                MilbLeagueLevelSelection(
                    milbClassCode = it.value[0].sportCode,
                    milbClassName = it.value[0].sportCodeDisplay,
                    milbClassAbbreviation = it.value[0].sportCodeName,
                    logoResourceId = getResourceIdForImage(it.value[0].sportCode, context),
                    childLeagues = it.value.map { ChildLeague(it.nameAbbrev, it.leagueId, it.nameFull, it.nameShort, it.sortOrder) },
                    milbClassId = it.value[0].sportId,
                    seasonStartDate = getDateFromString(it.value[0].seasonStartDate),
                    seasonEndDate = getDateFromString(it.value[0].seasonEndDate)
                )
            }.sortedBy { it.milbClassId }

    /**
     * When the ic_header_ lookup returns 0, the header_ name is tried instead; for sport code x,
     * ic_header_x is tried, then header_x.
     */
    fun getResourceIdForImage(sportCode: String, context: Context) =
        with(context) {
            getDrawableIdentifierFromString("ic_header_$sportCode").takeIf { it != 0 }
                ?: getDrawableIdentifierFromString("header_$sportCode")
        }

    /**
     * Throws NoSuchElementException when no league has this ID.
     */
    internal fun getLeagueName(leagueId: String) = _leagues.value!!.first { it.leagueId == leagueId }.nameFull

    // NOTE: Date format here means the provided string can be in either "MM/dd/yyyy" or "yyyy-MM-dd'T'HH:mm:ss:ssXXX" format
    private fun getDateFromString(dateString: String): Date {
        val dateOne: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        val dateTwo = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:ssXXX", Locale.US)

        // Each failed parse is caught by runCatching, so a date matching neither format becomes
        // the current date instead of an error.
        return dateOne.runCatching { parse(dateString) }.getOrNull()
            ?: dateTwo.runCatching { parse(dateString) }.getOrNull()
            ?: Date()
    }

    /**
     * A failed fetch is only logged, leaving the current list in place.
     */
    private fun updateLeagues(context: Context): Disposable {
        return performUpdate(context)
            .subscribeBy(onError = {
                Timber.logW(TAG, it, "Error fetching Leagues from remote")
            })
    }

    private fun performUpdate(context: Context) =
        leaguesApiService
            .getLeagues()
            .map {
                // Filtering before the write keeps the cache file and the subject holding the same
                // list.
                it.filter {
                    supportedSportIds.contains(it.sportId)
                }
            }
            .doOnNext {
                // The cache is written before the subject is updated, so the next construction
                // starts from this list.
                MilbUtilities.writeToFilesDir(
                    filesDir = context.filesDir,
                    jsonData = Json.encodeToString(it),
                    fileName = "leagues.json")
            }
            .doOnNext { _leagues.onNext(it) }
            .subscribeOn(Schedulers.io())

    internal fun parse(input: String) = threadLocalJson.get()!!.decodeFromString<List<League>>(input)

    companion object : SingletonHolder<LeagueManager, Context>(::LeagueManager) {

        // Only leagues with one of these sport IDs survive performUpdate; the seed data read at
        // construction is not filtered.
        val supportedSportIds = listOf("1", "11", "12", "13", "14")

        const val TAG = "LeagueManager"
    }
}

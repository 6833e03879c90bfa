/*
 * Fetches a team's games for a date range through UpcomingGamesService and caches the response as
 * JSON in filesDir, then answers single-game lookups from that cache. If the cache is missing or
 * decodes to null, lookups fall back to a bundled asset with the same file name, and then to an
 * empty model. This means a lookup made before any fetch still returns a result or null rather
 * than failing on a missing cache. The service is created lazily and reused by later fetches.
 */
package com.dalrira.milb.data.upcominggames

import android.content.res.AssetManager

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.AssetFile
import com.dalrira.milb.data.local.MilbFileStorage
import com.dalrira.milb.data.upcominggames.data.UpcomingGamesApiModel
import com.dalrira.milb.data.upcominggames.data.UpcomingGamesGame
import com.dalrira.milb.utility.threadLocalJson

import java.io.File
import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class UpcomingGamesRepository(
    private val filesDir: File,
    private val assets: AssetManager,
    private val configRepository: ConfigRepository
) {
    /**
     * Lazy, so the Retrofit client and its config reads are built only on the first fetch, not
     * when the repository is constructed.
     */
    private val service: UpcomingGamesService by lazy {
        UpcomingGamesService(configRepository)
    }

    suspend fun getUpcomingGames(
        teamId: String,
        startDate: ZonedDateTime,
        endDate: ZonedDateTime
    ): UpcomingGamesApiModel {
        // The season comes from config, not from the start and end dates passed in.
        val upcomingGames = service.getGames(
            season = configRepository.stringValueFor(ConfigValue.ACTIVE_SEASON_YEAR),
            teamId = teamId,
            startDate = startDate,
            endDate = endDate
        )
        val stringToWrite =
            Json.encodeToString(
                UpcomingGamesApiModel.serializer(),
                upcomingGames
            )
        val upcomingGamesCache = AssetFile.UPCOMING_GAMES_CACHE
        MilbFileStorage.writeToFilesDir(
            filesDir, stringToWrite, upcomingGamesCache
        )
        return upcomingGames
    }

    suspend fun getGameDetails(gamePk: String): UpcomingGamesGame? {
        // File reads block, so the whole lookup runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val cacheString =
                MilbFileStorage.readFileAsString(filesDir, AssetFile.UPCOMING_GAMES_CACHE, null)
            // The nullable serializer lets a JSON null decode to null, which then triggers the
            // asset fallback below.
            val allData: UpcomingGamesApiModel? =
                if (cacheString != null) threadLocalJson.get()!!
                    .decodeFromString(UpcomingGamesApiModel.serializer().nullable, cacheString) else null

            val loadedSuccessfully = (allData != null)
            val fallbackData = if (loadedSuccessfully) allData
            else {
                //try to use local file
                val allDataString =
                    MilbFileStorage.readStreamAsString(assets.open(AssetFile.UPCOMING_GAMES_CACHE.fileName))
                (if (allDataString != null) threadLocalJson.get()!!
                    .decodeFromString(UpcomingGamesApiModel.serializer().nullable, allDataString) else null)
                    ?: //Use an empty API model if all else fails
                    UpcomingGamesApiModel()
            }
            // Null dates or null game lists count as no games; for example, two dates holding 2
            // games and null flatten to a list of 2.
            val games = fallbackData.dates?.flatMap { it.games ?: emptyList() }
            // gamePk is compared as text, so the string "12345" matches a numeric gamePk of 12345;
            // if nothing matches, the result is null.
            val game = games?.firstOrNull {
                gamePk == it.gamePk.toString()
            }
            game
        }
    }
}

/*
 * Checks the seasons config round trip. CachingSeasonConfigRepository fetches JSON from a local
 * ConfigServer stub, stores it through a RoomDataSource backed by an in-memory AtBatDatabase, and
 * maps it into domain seasons. The remote side is a SimpleRemoteConfigDataSource whose lambda
 * calls the SeasonsConfigApi built by NetworkService, which takes its host from a committed
 * preference. fetchAndPersistConfig runs before getConfig, so there is a stored config to map.
 */
package mlb.atbat.data.repository.config

import android.content.Context
import android.preference.PreferenceManager
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import mlb.atbat.data.R
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.SeasonsConfigResponse
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.SeasonsConfigApi
import mlb.atbat.data.repository.AdjustableDateTimeRepository
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import okhttp3.CookieJar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.ConfigServer

/** Job D6: the seasons config is fetched from the config host, cached in Room and read back. */
@RunWith(RobolectricTestRunner::class)
class CachingSeasonConfigRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = ConfigServer()
    /**
     * The in-memory database starts empty for each test instance. Main-thread queries are allowed,
     * so Room calls made from the blocking test thread are not rejected.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AtBatDatabase::class.java).allowMainThreadQueries().build()

    /** Firebase Remote Config is not started in tests: every key reads as its zero value. */
    private val remoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    @After
    fun tearDown() {
        database.close()
        server.close()
    }

    @Test
    fun fetchesCachesAndMapsTheSeasons() = runBlocking {
        // The stub serves this body at that path. currentSeasonId and the single supportedSeasons
        // entry are what the assertions below read back.
        server.put(
            "atbatconfig/seasons.json",
            """{"currentSeasonId": 2031, "supportedSeasons": [{"hasWildCard": true, "seasonId": 2031,
               "preSeasonStartDate": "2031-02-20T00:00:00Z", "preSeasonEndDate": "2031-03-25T00:00:00Z",
               "regularSeasonStartDate": "2031-03-27T12:00:00Z", "regularSeasonEndDate": "2031-09-28T00:00:00Z",
               "postSeasonStartDate": "2031-09-30T00:00:00Z", "postSeasonEndDate": "2031-11-01T00:00:00Z",
               "seasonStartDate": "2031-02-20T00:00:00Z", "seasonEndDate": "2031-11-01T00:00:00Z"}]}"""
        )
        // The config host is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.scoreboard_flip_env_key), server.baseUrl).commit()
        val networkService = NetworkService(
            context, emptyList(), AuthTokenProviderConverter.AuthTokenProviderConverterFactory(), remoteConfig, CookieJar.NO_COOKIES
        )
        val repository = CachingSeasonConfigRepository(
            RoomDataSource(context, "seasons", 0L, database, AdjustableDateTimeRepository(context), SeasonsConfigResponse::class.java),
            SimpleRemoteConfigDataSource { networkService.getApi<SeasonsConfigApi>().getConfig() },
            remoteConfig
        )

        // The fetch runs first and stores the response, so getConfig has a persisted config to
        // map.
        repository.fetchAndPersistConfig()
        val config = repository.getConfig()

        assertEquals(2031, config.currentSeason)
        assertEquals(listOf(2031), config.seasons.map { it.seasonId })
        // The regular season starts at 12:00 UTC on the 27th. If the mapping converts zones, the
        // day stays 27 for any offset from UTC-12 up to just under UTC+12.
        assertEquals(27, config.seasons.single().regularSeasonStartDate.dayOfMonth)
    }
}

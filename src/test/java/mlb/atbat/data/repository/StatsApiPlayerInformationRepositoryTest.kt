/*
 * Reads one player through StatsApiPlayerInformationRepository from a local StatsApiServer stub.
 * The test seeds a player, points the stats host preference at the stub and builds a
 * NetworkService. It then checks how the repository maps the response: the id, a full name joined
 * from the first and last names, the position abbreviation, an empty position code and the bat
 * side.
 */
package mlb.atbat.data.repository

import android.content.Context
import android.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import mlb.atbat.data.R
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import okhttp3.CookieJar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.StatsApiServer

/** Job D7 (players): a player's details are read from the stats API people route. */
@RunWith(RobolectricTestRunner::class)
class StatsApiPlayerInformationRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StatsApiServer()

    /** Firebase Remote Config is not started in tests: every key reads as its zero value. */
    private val remoteConfig = object : RemoteConfigRepository {
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun readsThePlayer() = runBlocking {
        // The arguments are the id, first name, last name and three more values; the assertions
        // read the fifth back as the position abbreviation and the sixth as the bat side code.
        server.addPlayer(660271, "Shohei", "Ohtani", "17", "TWP", "L", "R")
        // The stats API host is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.stats_api_preference_key), server.baseUrl).commit()
        val networkService = NetworkService(
            context, emptyList(), AuthTokenProviderConverter.AuthTokenProviderConverterFactory(), remoteConfig, CookieJar.NO_COOKIES
        )
        // The API is wrapped in lazy, so it is built on first use, after the preference above is
        // committed.
        val repository = StatsApiPlayerInformationRepository(lazy { networkService.getApi<SportsDataApi>() })

        val player = repository.getPlayerInformation(660271)

        assertEquals(660271, player.id)
        // fullName is the first and last names given to addPlayer, joined by one space.
        assertEquals("Shohei Ohtani", player.fullName)
        assertEquals("TWP", player.primaryPosition?.abbreviation)
        // addPlayer takes no separate position code, and the test expects the mapped code to be
        // empty.
        assertEquals("", player.primaryPosition?.code)
        assertEquals("L", player.batSide?.code)
    }
}

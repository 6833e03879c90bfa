/*
 * Exercises GamingServiceRepository end to end against a local GamingServer stub that answers only
 * one API key. Each test gets its repository from repository(), which commits the stub's base URL
 * and a chosen key to the default shared preferences, then builds a NetworkService and passes the
 * repository lazy API handles. One test seeds countries and a province and checks the codes that
 * come back. The other uses a key the stub was not built with and expects the refusal to surface
 * as NetworkException.
 */
package mlb.atbat.data.repository

import android.content.Context
import android.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import mlb.atbat.data.R
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.GamingCerberusApi
import mlb.atbat.data.network.GamingGarrisonApi
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import okhttp3.CookieJar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.GamingServer

/** Job D9: the gaming hub's country list is read with the app's API key. */
@RunWith(RobolectricTestRunner::class)
class GamingServiceRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The stub is built with "test-key", so it answers only a repository set up with that same key
     * and refuses any other.
     */
    private val server = GamingServer(apiKey = "test-key")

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

    /**
     * commit() writes synchronously, and the APIs are wrapped in lazy, so the preferences are
     * already in place when the first getApi call builds an API.
     */
    private fun repository(apiKey: String): GamingServiceRepository {
        // The hub host and its API key are read from the app's own preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.cerberus_api_env_key), server.baseUrl)
            .putString(context.getString(R.string.cerberus_auth_key_env_key), apiKey).commit()
        val networkService = NetworkService(
            context, emptyList(), AuthTokenProviderConverter.AuthTokenProviderConverterFactory(), remoteConfig, CookieJar.NO_COOKIES
        )
        return GamingServiceRepository(
            context,
            lazy { networkService.getApi<GamingCerberusApi>() },
            lazy { networkService.getApi<GamingGarrisonApi>() },
            lazy { networkService.getApi<ProfileServiceApi>() }
        )
    }

    @Test
    fun readsTheCountryList() = runBlocking {
        server.addCountry("US", "United States", 1)
        server.addCountry("CA", "Canada", 0)
        server.addProvince("ON", "Ontario", 0)

        val list = repository("test-key").getCountryList()

        // CA was added after US, so the expected order CA, US shows the list does not come back in
        // insertion order.
        assertEquals(listOf("CA", "US"), list.countries.map { it.countryCode })
        assertEquals(listOf("ON"), list.provinces.map { it.provinceCode })
    }

    @Test
    fun aRefusedKeyFails() {
        val repository = repository("other-key")
        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking.
        assertThrows(NetworkException::class.java) { runBlocking { repository.getCountryList() } }
    }
}

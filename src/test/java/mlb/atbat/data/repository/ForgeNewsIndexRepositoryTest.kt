/*
 * Reads a team's news index through ForgeNewsIndexRepository against a NewsServer stub, using a
 * NetworkService that takes its host from the app's preference, a stub remote config and no
 * cookies. The first test checks filtering by team, newest-first order and the short-content flag;
 * the second checks how an article's UTC time is shown in the caller's time zone.
 */
package mlb.atbat.data.repository

import android.content.Context
import android.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import mlb.atbat.data.R
import mlb.atbat.data.adapter.ForgeNewsItemAdapter
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.NewsServiceApi
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import okhttp3.CookieJar
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.NewsServer

/** Job D8: a team's news index is read from the news service and mapped to news items. */
@RunWith(RobolectricTestRunner::class)
class ForgeNewsIndexRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = NewsServer()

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
    fun readsTheTeamIndex() = runBlocking {
        // Two articles belong to team 147 and one to the league tag "mlb", which the team index
        // must leave out; the newer one also carries milliseconds and the shortcontent type.
        server.addArticle("en", "147", "older", "Older story", "2031-04-01T10:00:00Z")
        server.addArticle("en", "147", "newer", "Newer story", "2031-04-02T10:00:00.250Z", type = "shortcontent")
        server.addArticle("en", "mlb", "league", "League story", "2031-04-03T10:00:00Z")
        // The news host is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.mast_api_env_key), server.baseUrl).commit()
        // The preference is committed before the NetworkService and its API exist, so whichever of
        // them reads the host finds the server URL.
        val networkService = NetworkService(
            context, emptyList(), AuthTokenProviderConverter.AuthTokenProviderConverterFactory(), remoteConfig, CookieJar.NO_COOKIES
        )
        // lazy defers creating the NewsServiceApi until the repository first uses it.
        val repository = ForgeNewsIndexRepository(lazy { networkService.getApi<NewsServiceApi>() }, ForgeNewsItemAdapter())

        val items = repository.getTeamNewsIndex("en", 147, DateTimeZone.UTC)

        // Newest first: the 2 April story comes before the 1 April one, and the league story is
        // absent.
        assertEquals(listOf("newer", "older"), items.map { it.slug })
        assertEquals(listOf(true, false), items.map { it.isShortContent })
        // In UTC the newer story's 10:00 time stays on the 2nd.
        assertEquals(2, items.first().date.dayOfMonth)
    }

    @Test
    fun postTimeIsTheUtcContentDateShownInTheCallersZone() = runBlocking {
        server.addArticle("en", "147", "late", "Late story", "2031-04-02T02:30:00Z")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.mast_api_env_key), server.baseUrl).commit()
        val networkService = NetworkService(
            context, emptyList(), AuthTokenProviderConverter.AuthTokenProviderConverterFactory(), remoteConfig, CookieJar.NO_COOKIES
        )
        val repository = ForgeNewsIndexRepository(lazy { networkService.getApi<NewsServiceApi>() }, ForgeNewsItemAdapter())

        // single() also checks that the team index holds only this one article.
        val date = repository.getTeamNewsIndex("en", 147, DateTimeZone.forID("America/New_York")).single().date

        // 02:30 UTC is 22:30 the evening before in New York (UTC-4 in April).
        assertEquals(listOf(1, 22, 30), listOf(date.dayOfMonth, date.hourOfDay, date.minuteOfHour))
    }
}

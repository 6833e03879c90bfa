/*
 * Builds the date picker's data path by hand and polls the view model's months LiveData. The path
 * is an in-memory Room database, a NetworkService whose hosts come from default preferences,
 * scoreboard config fetched from a local ConfigServer, and a cached schedule from a local
 * StatsApiServer. The config is fetched and persisted before the view model exists, and Koin
 * starts only for the performance trace's logger. All the pieces share one
 * AdjustableDateTimeRepository. A second test checks that the schedule DAO's plain insert rejects
 * a row that clashes with a stored one.
 */
package mlb.atbat.viewmodel

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import mlb.atbat.data.R
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.ScheduleDay
import mlb.atbat.data.datasource.CalendarScheduleDataSource
import mlb.atbat.data.datasource.RoomDataSource
import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.model.CalendarDayType
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.ScoreboardConfigApi
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.data.repository.AdjustableDateTimeRepository
import mlb.atbat.data.repository.CachingCalendarScheduleRepository
import mlb.atbat.data.repository.config.ScoreboardConfigRepositoryImpl
import mlb.atbat.data.usecase.ScoreboardCalendarScheduleByDateRange
import mlb.atbat.domain.functionality.RemoteLogger
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.usecase.CurrentDateTime
import okhttp3.CookieJar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.atbat.ConfigServer
import stubs.atbat.StatsApiServer

/**
 * S7: the date picker's view model shows, for each month of the configured seasons, the number of
 * games per day from the stats API schedule.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val statsServer = StatsApiServer()
    private val configServer = ConfigServer()
    /**
     * Main-thread queries are allowed because the test thread is Robolectric's main thread, and
     * the DAO calls in the second test run on it directly. Each test instance gets its own
     * database, closed in tearDown.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AtBatDatabase::class.java).allowMainThreadQueries().build()

    /** Firebase Remote Config is not started in tests: every key reads as its zero value. */
    private val remoteConfig = object : RemoteConfigRepository {
        // Every flag false, every number zero and every string empty, so any remote feature check
        // reads its feature as off.
        override fun getBoolean(remoteFeature: RemoteFeature) = false
        override fun getDouble(remoteFeature: RemoteFeature) = 0.0
        override fun getLong(remoteFeature: RemoteFeature) = 0L
        override fun getString(remoteFeature: RemoteFeature) = ""
        override fun isFeatureEnabled(feature: RemoteFeature) = false
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        statsServer.close()
        configServer.close()
    }

    @Test
    fun monthsOfTheSeasonCarryTheDailyGameCounts() {
        // One supported season whose start and end fall in months 4 and 5 of the same year, which
        // limits the months the view model returns to 4 and 5.
        configServer.put(
            "atbatconfig/scoreboardflip.json",
            """{"currentSeasonId": 2031, "scoreboard": {"flipTime": "09:00", "flipTimeZone": "America/New_York",
               "nextDatePresented": "2031-04-01T00:00:00Z", "skipToNextDayAfter": "2031-04-01T00:00:00Z"},
               "supportedSeasons": [{"hasWildCard": true, "seasonId": 2031,
               "preSeasonStartDate": "2031-04-01T12:00:00Z", "preSeasonEndDate": "2031-04-01T12:00:00Z",
               "regularSeasonStartDate": "2031-04-01T12:00:00Z", "regularSeasonEndDate": "2031-05-20T12:00:00Z",
               "postSeasonStartDate": "2031-05-20T12:00:00Z", "postSeasonEndDate": "2031-05-20T12:00:00Z",
               "seasonStartDate": "2031-04-01T12:00:00Z", "seasonEndDate": "2031-05-20T12:00:00Z"}]}"""
        )
        // Two games on day 2 of month 4, one on day 3 and one on day 10 of month 5; these give the
        // counts checked below.
        statsServer.addGame(gamePk = 1, date = "2031-04-02", away = 147, home = 111)
        statsServer.addGame(gamePk = 2, date = "2031-04-02", away = 121, home = 158)
        statsServer.addGame(gamePk = 3, date = "2031-04-03", away = 111, home = 147)
        statsServer.addGame(gamePk = 4, date = "2031-05-10", away = 158, home = 121)
        // Both hosts are read from the app's own preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.scoreboard_flip_env_key), configServer.baseUrl)
            .putString(context.getString(R.string.stats_api_preference_key), statsServer.baseUrl).commit()
        // The hosts for both servers are written to preferences just above, before any API is
        // created from this service.
        val networkService = NetworkService(
            context, emptyList(), AuthTokenProviderConverter.AuthTokenProviderConverterFactory(), remoteConfig, CookieJar.NO_COOKIES
        )
        // One clock shared by the config cache, the current date, the schedule source and the
        // schedule cache.
        val dateTimeRepository = AdjustableDateTimeRepository(context)
        // Reads scoreboard config cached in the Room database and fetches fresh config from the
        // config server through ScoreboardConfigApi.
        val scoreboardConfig = ScoreboardConfigRepositoryImpl(
            RoomDataSource(context, "scoreboardflip", 0L, database, dateTimeRepository, ScoreboardFlipResponse::class.java),
            SimpleRemoteConfigDataSource { networkService.getApi<ScoreboardConfigApi>().getConfig() },
            remoteConfig,
            dateTimeRepository,
        )
        // As the app's config refresh leaves it.
        runBlocking { scoreboardConfig.fetchAndPersistConfig() }

        // The app's start initializes Firebase and Koin, which the view model's performance trace
        // uses; the trace's remote log (Datadog) is not started in tests.
        FirebaseApp.initializeApp(context)
        // Started only now, after the config fetch, and with just a no-op RemoteLogger; stopKoin
        // in tearDown clears it for the next test.
        startKoin {
            modules(module {
                single<RemoteLogger> {
                    object : RemoteLogger {
                        override fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>?) {}
                    }
                }
            })
        }
        // The schedule use case reads through a repository that caches days in the same database;
        // SportsDataApi is created lazily, on first use.
        val viewModel = CalendarViewModel(
            scoreboardConfig,
            CurrentDateTime(dateTimeRepository),
            ScoreboardCalendarScheduleByDateRange(
                CachingCalendarScheduleRepository(
                    database,
                    CalendarScheduleDataSource(lazy { networkService.getApi<SportsDataApi>() }, dateTimeRepository),
                    dateTimeRepository,
                )
            ),
        )
        // Gives months an active observer, so any work it runs only while observed can start.
        viewModel.months.observeForever { }
        var waits = 0
        // Polls up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
        // values posted to it are delivered. waits++ compares before it increments, so rounds 0
        // through 499 run.
        while (viewModel.months.value == null && waits++ < 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Fails with a null-pointer error if no value arrived within the 500 rounds.
        val months = viewModel.months.value!!
        assertEquals(listOf(4, 5), months.map { it.month })
        // Keeping only CURRENT_MONTH days leaves the month's own days, 30 for month 4.
        val april = months[0].calendarDays!!.filter { it.type == CalendarDayType.CURRENT_MONTH }
        assertEquals(30, april.size)
        // Days 1 to 4 of month 4 read none, two (games 1 and 2), one (game 3), none.
        assertEquals(listOf(0, 2, 1, 0), april.take(4).map { it.gameCount })
        val may = months[1].calendarDays!!.filter { it.type == CalendarDayType.CURRENT_MONTH }
        // Game 4 is the only game in month 5, so only day 10 has a count above zero.
        assertEquals(listOf(10), may.filter { it.gameCount > 0 }.map { it.dateTime.dayOfMonth })
    }

    @Test
    fun aStoredDayIsNotOverwrittenByAPlainInsert() {
        val dao = database.calendarScheduleDao()
        // A second row sharing 1000 as its first value makes insert throw
        // SQLiteConstraintException instead of replacing, and the first row reads back unchanged.
        dao.insert(ScheduleDay(1_000L, 2, 1L))
        assertThrows(SQLiteConstraintException::class.java) { dao.insert(ScheduleDay(1_000L, 5, 2L)) }
        // getDaysInRange suspends, hence runBlocking; the range 1000 to 1000 returns only the
        // stored row.
        assertEquals(listOf(ScheduleDay(1_000L, 2, 1L)), runBlocking { dao.getDaysInRange(1_000L, 1_000L) })
    }
}

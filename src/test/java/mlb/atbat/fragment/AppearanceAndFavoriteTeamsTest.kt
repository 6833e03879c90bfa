package mlb.atbat.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mlb.atbat.AndroidResourceDataSourceDefinition
import mlb.atbat.AppThemeRepositoryDefinition
import mlb.atbat.DataKoinModuleKtDataModule1_78
import mlb.atbat.DataKoinModuleKtDataModule1_86
import mlb.atbat.DataKoinModuleKtDataModule1_87
import mlb.atbat.DbCachedTeamRepositoryDefinition
import mlb.atbat.DbPlayerRepositoryDefinition
import mlb.atbat.FavoriteTeamsFactory
import mlb.atbat.FavoriteTeamsViewModelDefinition
import mlb.atbat.PreferencesRepositoryDefinition
import mlb.atbat.ScreenAppearanceViewModelDefinition
import mlb.atbat.TeamConfigSourceAdapterFactory
import mlb.atbat.UserRepositoryDefinition
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.data.repository.AppThemeRepository
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.Clubs
import mlb.atbat.util.SharedPreferencesManager
import mlb.atbat.viewmodel.FavoriteTeamsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.koin.ksp.generated.mlb_atbat_DataKoinAnnotationsModule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * S11: on the screen-appearance screen, tapping "dark" stores the choice and switches the app to
 * night mode. S8: tapping a club in the favorite-team picker makes it the favorite team. The app's
 * own Koin definitions build the screens' view models; the sign-in service is a signed-out
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppearanceAndFavoriteTeamsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(mlb_atbat_DataKoinAnnotationsModule, module {
                single<AuthClientDataSource> { signedOut }
                single<CoroutineScope>(named("applicationCoroutineScope")) { CoroutineScope(Dispatchers.Unconfined) }
                single<ResourceDataSource>(definition = AndroidResourceDataSourceDefinition)
                single<ResourceRepository>(definition = DataKoinModuleKtDataModule1_78)
                single<PreferencesRepository>(definition = PreferencesRepositoryDefinition)
                single(definition = TeamConfigSourceAdapterFactory)
                single<TeamRepository>(definition = DbCachedTeamRepositoryDefinition)
                single<PlayerRepository>(definition = DbPlayerRepositoryDefinition)
                single<UserRepository>(definition = UserRepositoryDefinition)
                single<UserPreferencesRepository>(named("localUserPreferences"), definition = DataKoinModuleKtDataModule1_86)
                single<UserPreferencesRepository>(named("remoteUserPreferences"), definition = DataKoinModuleKtDataModule1_87)
                factory(definition = FavoriteTeamsFactory)
                factory { Clubs(get()) }
                single(definition = AppThemeRepositoryDefinition)
                viewModel(definition = ScreenAppearanceViewModelDefinition)
                viewModel(definition = FavoriteTeamsViewModelDefinition)
            })
        }
    }

    private val observed = mutableListOf<Pair<LiveData<*>, Observer<Any?>>>()

    /** Leaves the main looper idle, so a later test in this JVM starts from a quiet host. */
    @After
    fun tearDown() {
        observed.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        stopKoin()
        // The night mode is process-wide: later tests start from the default again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun tappingDarkStoresItAndSwitchesToNightMode() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ScreenAppearanceFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.screen_appearance_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)

        // The first row is "dark".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, KoinJavaComponent.get<AppThemeRepository>(AppThemeRepository::class.java).appThemeSetting)
        assertTrue(SharedPreferencesManager.isUpdatingAppTheme(context))
        controller.pause().stop().destroy()
    }

    @Test
    fun tappingAClubMakesItTheFavoriteTeam() {
        val koin = GlobalContext.get()
        // The clubs are already cached, as after the app's first start.
        runBlocking(Dispatchers.IO) { koin.get<AtBatDatabase>().teamDao().insertAll(listOf(147, 111).map(::team)) }
        val viewModel = koin.get<FavoriteTeamsViewModel>()

        val clubs = await(viewModel.teamsList) { it.size == 2 }
        assertEquals(listOf("Location 111", "Location 147"), clubs.map { it.teamLocation })
        viewModel.teamClicked(clubs.first { it.id == 147 })

        assertEquals(147, await(viewModel.favoriteTeam) { it != null }!!.id)
    }

    /** Observes [liveData] and runs the main looper until its value passes [done]. */
    private fun <T> await(liveData: LiveData<T>, done: (T) -> Boolean): T {
        val observer = Observer<Any?> { }
        liveData.observeForever(observer)
        observed += liveData to observer
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no such value")
    }

    private fun team(id: Int) = LocalDataTeam(
        id, "Team $id", "Team $id", "c$id", "t$id", "#000000", "#000000", "#ffffff", "#ffffff", "#000000", "#ffffff",
        "", 0, "", "", "", "", "", 103, "", 201, "", "Location $id", 0
    )

    private val signedOut = object : AuthClientDataSource {
        override suspend fun signIn(username: String, password: String) = throw UnsupportedOperationException()
        override suspend fun signOut() {}
        override suspend fun refreshToken(): BearerToken = throw UnsupportedOperationException()
        override fun accessTokenIsValid() = false
        override fun hasInvalidIdToken() = false
        override fun getSessionScopes() = emptyList<String>()
        override fun getUserInfoFromJsonWebToken(): UserInfo? = null
        override fun getAccessToken(): String? = null
        override fun getRefreshToken(): String? = null
        override fun getAppId() = ""
    }
}

/*
 * Registers the app's shared dependencies in one Koin module: view models, ad interactors,
 * analytics helpers, location services, menu and device configuration, and a few use cases. Koin
 * builds each entry only when it is first requested. A `viewModel` entry follows the Android
 * ViewModel lifecycle, a `factory` makes a new object on every request, and a `single` is built
 * once and then shared. Each `get()` is filled in by type, or by qualifier where one is named,
 * from whatever the container holds when the entry is built.
 */
package mlb.atbat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import mlb.atbat.ad.MlbAdRequestFactory
import mlb.atbat.ad.SingleAdInteractor
import mlb.atbat.ad.TeamPageAdInteractor
import mlb.atbat.adapter.DisplayTimestampAdapter
import mlb.atbat.base.R
import mlb.atbat.data.datasource.PushNotificationsDataSource
import mlb.atbat.data.repository.AndroidDeviceConfigRepository
import mlb.atbat.data.repository.config.BaseConfigRepository
import mlb.atbat.data.repository.config.BottomMenuConfigRepository
import mlb.atbat.domain.functionality.Location
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.MenuConfigRepository
import mlb.atbat.notification.StubPushNotificationsDataSource
import mlb.atbat.usecase.AccessibilitySettingsChecker
import mlb.atbat.usecase.GetSplashScreenAd
import mlb.atbat.usecase.IsLocatedInEu
import mlb.atbat.usecase.WebViewAccessTokenUseCase
import mlb.atbat.util.AbilityUtils
import mlb.atbat.util.AnalyticsUtil
import mlb.atbat.util.AtBatLocation
import mlb.atbat.util.DeviceAbilityUtils
import mlb.atbat.util.LocationIsLocatedInEu
import mlb.atbat.util.LocationService
import mlb.atbat.viewmodel.AnalyticsViewModel
import mlb.atbat.viewmodel.AppViewModel
import mlb.atbat.viewmodel.ToolbarAnalyticsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val baseModule = module {
    // The three `get()` arguments are filled by constructor parameter type, so their order must
    // match the constructor.
    viewModel {
        AnalyticsViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel { ToolbarAnalyticsViewModel(get()) }
    viewModel {
        AppViewModel(
            androidApplication(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory { DisplayTimestampAdapter( get()) }
    // This interactor and `TeamPageAdInteractor` take the same four dependencies, and each request
    // gets a new instance of either one.
    factory { SingleAdInteractor(
        userAbility = get(),
        appContext = androidApplication(),
        getRemoteConfigUseCase = get(),
        getAdRequest = get()
    ) }
    factory { TeamPageAdInteractor(
        userAbility = get(),
        appContext = androidApplication(),
        getRemoteConfigUseCase = get(),
        getAdRequest = get()
    ) }
    factory { MlbAdRequestFactory(get(), get()) }
    // The definition object is used as the factory lambda, so it runs again for every injection.
    factory(definition = PrivacyStringUseCaseFactory)
    factory(definition = GetEntitlementTargetingParamUseCaseFactory)
    factory {
        AnalyticsUtil(
            get(),
            get(),
            androidApplication()
        )
    }
    // The name qualifier keeps this scope apart from other `CoroutineScope` bindings. With
    // `Dispatchers.Unconfined`, a started coroutine runs on the caller's thread until it first
    // suspends.
    single<CoroutineScope> (qualifier = named("applicationCoroutineScope")) { CoroutineScope(context = Dispatchers.Unconfined)}
    single<AbilityUtils> { DeviceAbilityUtils() }
    // One `LocationService` instance is returned for `LocationService`, `AtBatLocation` and
    // `Location`.
    single { LocationService(androidApplication()) }
        .binds(arrayOf(AtBatLocation::class, Location::class))
    // Ads ask whether the user is in the EU from the same location service.
    factory<IsLocatedInEu> { LocationIsLocatedInEu(androidApplication(), get()) }
    single<PushNotificationsDataSource> { StubPushNotificationsDataSource() }

    // Several `String` singles exist, so each needs its own qualifier, or Koin could not tell them
    // apart. Each value is read from resources once, on first request.
    single<String>(named("analyticsAppId")) { androidApplication().resources.getString(R.string.adobe_launch_app_id) }
    single<String>(named("analyticsReportSuiteKey")) { androidApplication().resources.getString(R.string.analytics_rsids_key) }
    single<String>(named("analyticsReportSuiteVal")) { androidApplication().resources.getString(R.string.analytics_rsids_value) }
    single<String>(named("paywallContextAll")) { androidApplication().resources.getString(R.string.mbox_all) }
    single {
        AnalyticsRootContext(
            platformName = androidApplication().resources.getString(R.string.analytics_platform),
            contextData = emptyMap(),
        )
    }

    // `getDeviceConfig()` is called once, when this singleton is first built, and the result is
    // passed in as a fixed value. Through `binds`, asking for `MenuConfigRepository` or
    // `BaseConfigRepository` returns this same instance.
    single<BottomMenuConfigRepository>  {
        BottomMenuConfigRepository(
            localSource = get(named("menuConfig")),
            remoteSource = get(named("menuConfigRemote")),
            deviceConfig = get<DeviceConfigRepository>().getDeviceConfig(),
            userAbility = get(),
            userRepository = get(),
            internalItems = get(named("InternalMenuDefinitions")),
            localUserPreferences = get(named("localUserPreferences")),
            teamRepository = get(),
            remoteConfigRepository = get()
        )
    }.binds(
        arrayOf(
            MenuConfigRepository::class,
            BaseConfigRepository::class
        )
    )
        // Koin resolves entries lazily, so declaring this after its use above causes no problem.
        // The flavor values are fixed strings, and only the app version comes from the container.
        single<DeviceConfigRepository> {
            AndroidDeviceConfigRepository(
                applicationContext = androidApplication(),
                deviceFlavor = "mobile",
                marketFlavor = "google",
                appVersion = get(qualifier = named("appVersion"))
            )
        }

    single {
        WebViewAccessTokenUseCase(
            get(),
            get()
        )
    }

    single {
        GetSplashScreenAd(
            context = get(),
            adRequestFactory = get(),
            abilities = get()
        )
    }
    // `singleOf` resolves each constructor parameter from the container, just as explicit `get()`
    // calls would.
    singleOf(::AccessibilitySettingsChecker)
}

package mlb.atbat

import android.content.Context
import android.content.SharedPreferences

import com.apollographql.apollo3.ApolloClient

import dev.b3nedikt.restring.StringRepository

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

import mlb.atbat.data.adapter.AbilityAdapter
import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.data.adapter.ForgeNewsItemAdapter
import mlb.atbat.data.adapter.GameSportsDataApiAdapter
import mlb.atbat.data.adapter.LiveGameAdapter
import mlb.atbat.data.adapter.TeamMashupNewsItemAdapter
import mlb.atbat.data.adapter.ability.AbilityVisitable
import mlb.atbat.data.adapter.ability.AudioVisitable
import mlb.atbat.data.adapter.ability.BasicVideoVisitable
import mlb.atbat.data.adapter.ability.FreeGameOfDayVideoVisitable
import mlb.atbat.data.adapter.ability.MvpdVideoVisitable
import mlb.atbat.data.adapter.ability.NoneVisitable
import mlb.atbat.data.adapter.ability.PremiumVideoVisitable
import mlb.atbat.data.adapter.ability.PremiumVisitable
import mlb.atbat.data.adapter.ability.SingleTeamVideoVisitable
import mlb.atbat.data.adapter.ability.SvodVisitable
import mlb.atbat.data.apollo.ContentfulApolloClientProvider
import mlb.atbat.data.config.TeamConfigSourceAdapter
import mlb.atbat.data.datasource.AppNavigationDataSource
import mlb.atbat.data.datasource.BamSdkMediaSource
import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.data.datasource.ForgeVideoListDataSource
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.network.AuthTokenProviderConverter
import mlb.atbat.data.network.BrandingServiceApi
import mlb.atbat.data.network.DeviceNavigationApi
import mlb.atbat.data.network.EntitlementServiceApi
import mlb.atbat.data.network.EpgServiceApi
import mlb.atbat.data.network.EpgV3ServiceApi
import mlb.atbat.data.network.FeaturedImageServiceApi
import mlb.atbat.data.network.GamingCerberusApi
import mlb.atbat.data.network.GamingGarrisonApi
import mlb.atbat.data.network.JwtApi
import mlb.atbat.data.network.LegacyGoogleDaiApi
import mlb.atbat.data.network.LinearGoogleDaiApi
import mlb.atbat.data.network.MastPlaylistServiceApi
import mlb.atbat.data.network.MenuConfigApi
import mlb.atbat.data.network.NetworkExceptionHandler
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.NewsServiceApi
import mlb.atbat.data.network.ProfileServiceApi
import mlb.atbat.data.network.ScoreboardConfigApi
import mlb.atbat.data.network.SeasonsConfigApi
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.data.network.StandaloneGoogleDaiApi
import mlb.atbat.data.network.StatsConfigApi
import mlb.atbat.data.network.StitchServiceApi
import mlb.atbat.data.network.StringsOverrideApi
import mlb.atbat.data.network.SubscriberVodServiceApi
import mlb.atbat.data.network.TeamMashupApi
import mlb.atbat.data.network.mocking.OkMockInterceptor
import mlb.atbat.data.repository.AdobeTargetHomeSurfaceRepository
import mlb.atbat.data.repository.AppThemeRepository
import mlb.atbat.data.repository.EpgServiceGameRepository
import mlb.atbat.data.repository.EpgV3ServiceRepository
import mlb.atbat.data.repository.SportsDataGameRepository
import mlb.atbat.data.repository.StreamingErrorsRepository
import mlb.atbat.data.repository.config.BaseConfigRepository
import mlb.atbat.data.repository.config.CachingSeasonConfigRepository
import mlb.atbat.data.repository.config.ConfigBrandingRepository
import mlb.atbat.data.repository.config.RemoteTopNavBarConfigRepository
import mlb.atbat.data.repository.config.ScoreboardConfigRepositoryImpl
import mlb.atbat.data.repository.config.StandingsConfigRepositoryImpl
import mlb.atbat.data.repository.config.StringsOverrideRepository
import mlb.atbat.data.repository.pal.GooglePalNonceRepository
import mlb.atbat.data.usecase.CurrentScoreboardDateConfig
import mlb.atbat.data.usecase.FeedResumeTimeForGamePk
import mlb.atbat.data.usecase.GetStreamingErrorUseCase
import mlb.atbat.data.usecase.LiveGameStreamByGamePk
import mlb.atbat.data.usecase.LocalConfigs
import mlb.atbat.data.usecase.MlbTvEntitlementValidationUseCase
import mlb.atbat.data.usecase.NavigationHandler
import mlb.atbat.data.usecase.RandomVenueId
import mlb.atbat.data.usecase.ScoreboardCalendarScheduleByDateRange
import mlb.atbat.data.usecase.ScoreboardGamesByDate
import mlb.atbat.data.usecase.SubscriberVodAuthUseCase
import mlb.atbat.domain.repository.AnalyticsRepository
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.BrandingRepository
import mlb.atbat.domain.repository.CacheBustableRepository
import mlb.atbat.domain.repository.CalendarScheduleRepository
import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.DeviceTimeOffsetRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.EntitlementsRepository
import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.domain.repository.FeedBookmarkRepository
import mlb.atbat.domain.repository.GameDayRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.MarketAdvertisingRepository
import mlb.atbat.domain.repository.MashupRepository
import mlb.atbat.domain.repository.MediaContentRepository
import mlb.atbat.domain.repository.NewsIndexRepository
import mlb.atbat.domain.repository.OnboardingRepository
import mlb.atbat.domain.repository.PaywallRepository
import mlb.atbat.domain.repository.PlayerInformationRepository
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.PlaylistsRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.domain.repository.SeasonConfigRepository
import mlb.atbat.domain.repository.SignUpRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.domain.repository.StandingsConfigRepository
import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.domain.repository.StitchRepository
import mlb.atbat.domain.repository.SubscriberVodAuthRepository
import mlb.atbat.domain.repository.SvodBookmarkRepository
import mlb.atbat.domain.repository.TargetHomeSurfaceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.TopNavBarConfigRepository
import mlb.atbat.domain.repository.UserBlackoutRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.domain.repository.config.PropertyOverrideRepository
import mlb.atbat.domain.repository.dai.GoogleDaiRepository
import mlb.atbat.domain.repository.featured.FeaturedImageRepository
import mlb.atbat.domain.repository.migration.DataMigrationRepository
import mlb.atbat.domain.repository.pal.PalNonceRepository
import mlb.atbat.domain.repository.session.JwtRepository
import mlb.atbat.domain.repository.session.SessionRepository
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.CurrentDateTime
import mlb.atbat.usecase.CurrentLocalDate
import mlb.atbat.usecase.FullGameTimelineForGamePk
import mlb.atbat.usecase.GetAutoPlayStreamsUseCase
import mlb.atbat.usecase.GetFeaturedVideos
import mlb.atbat.usecase.GetLiveVideos
import mlb.atbat.usecase.HighlightsByTeam
import mlb.atbat.usecase.MarketAdvertising
import mlb.atbat.usecase.WatchGamesByEpg
import mlb.atbat.usecase.session.EntitlementJwtTokenUseCase
import mlb.atbat.util.PropertyNameCodex

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * The module body is a Module receiver lambda, so the caller applies it inside its own module { }
 * block. Context-dependent definitions need androidContext() to be set on Koin before they are
 * resolved.
 */
internal val dataModule: Module.() -> Unit = {
    //Flip Config
    factory<ConfigDataSourceLocalDB>(
        named("flip")
    ) {
        // Each config area has two data sources: a local one under a plain qualifier and a remote
        // one under a "…Remote" qualifier. Both are factories, so each injection gets a fresh
        // instance and nothing is shared between repositories through Koin.
        ConfigDataSourceLocalDB()
    }

    factory<SimpleRemoteConfigDataSource>(named("flipRemote")) {
        // Every remote source is also bound to RemoteConfigDataSource, so
        // getAll<RemoteConfigDataSource>() returns one instance per config area. A new area needs
        // the same bind to be included.
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()

    //Stats Config
    factory<ConfigDataSourceLocalDB>(
        named("stats")
    ) {
        ConfigDataSourceLocalDB()
    }

    factory<SimpleRemoteConfigDataSource>(named("statsRemote")) {
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()

    //Branding Config
    factory<ConfigDataSourceLocalDB>(
        named("brandingLocal")
    ) {
        ConfigDataSourceLocalDB()
    }

    factory<SimpleRemoteConfigDataSource>(named("brandingRemote")) {
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()

    //Streaming Errors
    factory<ConfigDataSourceLocalDB>(
        named("streamingErrorsLocal")
    ) {
        ConfigDataSourceLocalDB()
    }
    factory<SimpleRemoteConfigDataSource>(
        named("streamingErrorsRemote")
    ) {
        // Streaming errors are the only pair resolved here by explicit qualifier, by
        // StreamingErrorsRepository below. The qualifier strings must match exactly.
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()

    //Datasources
    factory { ForgeVideoListDataSource() }

    //AppNavigation Config
    factory<ConfigDataSourceLocalDB>(
        named("menuConfig")
    ) {
        ConfigDataSourceLocalDB()
    }
    factory<AppNavigationDataSource>(
        named("menuConfigRemote")
    ) {
        // Menu config uses AppNavigationDataSource as its remote source instead of
        // SimpleRemoteConfigDataSource. It still binds to RemoteConfigDataSource like the others.
        AppNavigationDataSource()
    }.bind<RemoteConfigDataSource>()

    //Seasons Config
    factory<ConfigDataSourceLocalDB>(
        named("seasons")
    ) {
        ConfigDataSourceLocalDB()
    }
    factory<SimpleRemoteConfigDataSource>(
        named("seasonsRemote")
    ) {
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()

    //String Overrides Config
    factory<ConfigDataSourceLocalDB>(named("stringsOverride")) {
        ConfigDataSourceLocalDB()
    }
    factory<SimpleRemoteConfigDataSource>(
        named("stringsOverrideRemote")
    ) {
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()


    //Device Navigation Config
    factory<ConfigDataSourceLocalDB>(named("deviceNavigation")) {
        ConfigDataSourceLocalDB()
    }
    factory<SimpleRemoteConfigDataSource>(
        named("deviceNavigationRemote")
    ) {
        SimpleRemoteConfigDataSource()
    }.bind<RemoteConfigDataSource>()

    factory { GameSportsDataApiAdapter() }

    factory { LiveGameAdapter() }

    factory { EPGStreamPermissionsAdapter() }

    factory { TeamConfigSourceAdapter() }

    factory { AbilityAdapter() }

    factory { ForgeNewsItemAdapter() }
    factory { TeamMashupNewsItemAdapter() }

    factory { FreeGameOfDayVideoVisitable() }.bind<AbilityVisitable>()
    factory { NoneVisitable() }.bind<AbilityVisitable>()
    factory { PremiumVideoVisitable() }.bind<AbilityVisitable>()
    factory { SingleTeamVideoVisitable() }.bind<AbilityVisitable>()
    factory { SvodVisitable() }.bind<AbilityVisitable>()
    factory { BasicVideoVisitable() }.bind<AbilityVisitable>()
    factory { AudioVisitable() }.bind<AbilityVisitable>()
    factory { PremiumVisitable() }.bind<AbilityVisitable>()

    factory { MvpdVideoVisitable.Espn() }.bind<AbilityVisitable>()
    factory { MvpdVideoVisitable.Fox() }.bind<AbilityVisitable>()
    factory { MvpdVideoVisitable.Fs1() }.bind<AbilityVisitable>()
    factory { MvpdVideoVisitable.Mlbn() }.bind<AbilityVisitable>()
    factory { MvpdVideoVisitable.Tbs() }.bind<AbilityVisitable>()
    factory { MvpdVideoVisitable.Abc() }.bind<AbilityVisitable>()
    factory { MvpdVideoVisitable.Espn2() }.bind<AbilityVisitable>()

    single<PropertyOverrideRepository> { PropertyOverrideRepositoryImpl() }

    single<RemoteConfigRepository> { RemoteConfigRepositoryImpl(get(), get(), get()) }

    single { ConfigBrandingRepository(get(), get()) } binds arrayOf(BrandingRepository::class, BaseConfigRepository::class)

    single { StreamingErrorsRepository(get(), get(named("streamingErrorsLocal")), get(named("streamingErrorsRemote"))) }.bind<BaseConfigRepository>()

    factory<DataMigrationRepository>(named("dataMigrationRepository")) {
        // This is a qualified factory, so callers must ask for named("dataMigrationRepository"),
        // and each gets a new instance.
        DataMigrationRepositoryImpl(get(), get(), get(), androidContext())
    }

    single<CalendarScheduleRepository> { FileBasedCalendarScheduleRepository(get(), androidContext()) }

    single <EpgServiceGameRepository> {
        // Both remote config values are read once, when this singleton is first created. Values
        // fetched later do not reach this instance until the process restarts. Being bound to
        // CacheBustableRepository, it also appears, with EpgRepository, in
        // getAll<CacheBustableRepository>().
        EpgServiceGameRepository(
            sportsDataApi = get(),
            epgRepository = get(),
            rateLimitedMillis = get<RemoteConfigRepository>().getRateLimitedErrorPoolingInterval(),
            forceSportsData = get<RemoteConfigRepository>().getForceSportsData()
        )
    } binds arrayOf(CacheBustableRepository::class, EpgServiceGameRepository::class)


    single <SportsDataGameRepository> { SportsDataGameRepository(get(), get(), androidContext()) }

    single<GameRepository> { get<SportsDataGameRepository>() }

    single<SportsDataGameRepository>(named("sportsData")) {
        // This named singleton is a separate SportsDataGameRepository from the unqualified one
        // above, with its own state. The "sportsData" ScoreboardGamesByDate factory resolves this
        // instance, not the unqualified one.
        SportsDataGameRepository(get(), get(), androidContext())
    } binds arrayOf(GameRepository::class, SportsDataGameRepository::class)

    single<EpgRepository> { EpgRepositoryImpl(get(), get(), get(), get(), androidContext()) } binds arrayOf(CacheBustableRepository::class, EpgV3ServiceRepository::class)

    single <MashupRepository> { MashupRepositoryImpl(get(), get(), get()) }

    single<PreferencesRepository> {
        // The mock interceptor is passed by qualifier, so this is the same singleton that OkHttp
        // and NetworkService receive. isAutomation is read once, when the singleton is created.
        PreferencesRepositoryImpl(androidContext(), get(), get(named("okMockInterceptor")), androidContext().isAutomation)
    }

    single<SharedPreferences> {
        // Every unqualified SharedPreferences injection resolves to this one private file named
        // GLOBAL_PREFS_NAME.
        androidContext().getSharedPreferences(GLOBAL_PREFS_NAME, Context.MODE_PRIVATE)
    }

    single<UserRepository> { UserRepositoryImpl(get(), get(), get(), get(), get(), androidContext()) }

    single <NavigationHandler> { NavigationHandler(get(), get()) }
    single<OnboardingRepository> {
        // Onboarding receives both the context and its AssetManager, taken from the application
        // context.
        OnboardingRepositoryImpl(
            get(),
            androidContext(),
            androidContext().assets,
            get()
        )
    }

    single<SubscriberVodAuthRepository> { SubscriberVodAuthRepositoryImpl(androidContext(), get(), get(), get()) }

    single { ScoreboardConfigRepositoryImpl(get(), get()) } binds arrayOf(ScoreboardConfigRepository::class, BaseConfigRepository::class)

    single { CachingSeasonConfigRepository(get(), get()) } binds arrayOf(SeasonConfigRepository::class, BaseConfigRepository::class)

    single { StringsOverrideRepository(get(), get(named("stringsOverride"))) } binds arrayOf(StringRepository::class, BaseConfigRepository::class)

    single { StandingsConfigRepositoryImpl(get(), get()) } binds arrayOf(StandingsConfigRepository::class, BaseConfigRepository::class)

    single { RemoteTopNavBarConfigRepository(get(), get(), get()) }.bind<TopNavBarConfigRepository>()

    single<TeamRepository> { TeamRepositoryImpl(get(), get()) }

    single<PlayerRepository> { PlayerRepositoryImpl(get(), get()) }

    single<GameDayRepository> { GameDayRepositoryImpl(get()) }

    single<SingleGameRepository> { SingleGameRepositoryImpl(get(), get(), get()) }

    single<PlayerInformationRepository> { PlayerInformationRepositoryImpl(get(), get(), get()) }

    single<BamSdkMediaSource> { BamSdkMediaSource(androidContext(), get()) }

    single<MediaContentRepository> { MediaContentRepositoryImpl(get(), get(), get()) }

    single<EntitlementsRepository> { EntitlementsRepositoryImpl(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    single<SessionRepository> { SessionRepositoryImpl(get(), get(), get(), get(), get(), get()) }

    single<JwtRepository> { JwtRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    single<DateTimeRepository> { DateTimeRepositoryImpl(get(), androidContext()) }

    single<AppThemeRepository> { AppThemeRepositoryImpl(get()) }

    single<SignUpRepository> { SignUpRepositoryImpl(get(), get(), get()) }

    single<UserBlackoutRepository> { UserBlackoutRepositoryImpl(get(), get()) }

    single<MarketAdvertisingRepository> { MarketAdvertisingRepositoryImpl(get()) }

    single<ResourceRepository> { ResourceRepositoryImpl(get(), androidContext()) }

    single<BillingRepository> { BillingRepositoryImpl(get(), get(),get(), get(), get(), get(), get(), get(), get()) }

    single<PaywallRepository> { PaywallRepositoryImpl(get(), get(), get()) }

    single<AnalyticsRepository>(named("usageAnalytics")) { AnalyticsRepositoryImpl(get(), get()) }

    single<FeedBookmarkRepository> { FeedBookmarkRepositoryImpl(get()) }

    single<SvodBookmarkRepository> { SvodBookmarkRepositoryImpl(get()) }

    single<PushNotificationsRepository> { PushNotificationsRepositoryImpl(androidContext(), get()) }

    single<EditorialVideosRepository> { EditorialVideosRepositoryImpl(get(), get(), androidContext(), get()) }

    single<UserPreferencesRepository>(named("localUserPreferences")) { FirestoreUserPreferenceRepository(get(), get(), get(), get()) }

    single<UserPreferencesRepository>(named("remoteUserPreferences")) { FirestoreMemoryCacheUserPreferenceRepository(get(named("localUserPreferences")), get(), get(), get(), get(), get(), get()) }

    single<PlaylistsRepository> { PlaylistsRepositoryImpl(get(), get(), get(), get()) }

    single <NewsIndexRepository> { NewsIndexRepositoryImpl(get(), get(), get()) }

    single<FeaturedImageRepository> { FeaturedImageRepositoryImpl(get(), get()) }

    single<DeviceTimeOffsetRepository> { DeviceTimeOffsetRepositoryImpl(get()) }

    single<StitchRepository> { StitchRepositoryImpl(get(), get(), get(), get(), get(), get()) }

    single<GamingRepository> {GamingRepositoryImpl(androidContext().applicationContext, get(), get(), get(), get())}

    single<ContentRepository>{ ContentRepositoryImpl(get(), get()) }

    factory { ScoreboardCalendarScheduleByDateRange(get(), get()) }

    factory { LiveGameStreamByGamePk(get(), get(), get()) }

    factory { FeedResumeTimeForGamePk(get(), get()) }

    factory { AbilitiesAvailable(get(), get(), get(), get(), get()) }

    factory { CurrentDateTime(get()) }

    factory { CurrentLocalDate(get()) }

    factory { RandomVenueId(get()) }

    factory { LocalConfigs(androidContext().applicationContext, get()) }

    factory { MarketAdvertising(get(), get(), get()) }

    factory { FullGameTimelineForGamePk(get(), get()) }

    factory { ScoreboardGamesByDate(get()) }

    factory(qualifier = named("sportsData")) { ScoreboardGamesByDate(get(named("sportsData"))) }

    factory { CurrentScoreboardDateConfig(get(), get(), get())  }

    factory { SubscriberVodAuthUseCase(get()) }

    factory { MlbTvEntitlementValidationUseCase(get()) }


    factory { AuthTokenProviderConverter.AuthTokenProviderConverterFactory(get()) }

    factory { EntitlementJwtTokenUseCase(get()) }

    factory { GetStreamingErrorUseCase(get()) }

    single(named("okMockInterceptor")) { OkMockInterceptor(androidContext().isAutomation, androidContext()) }.bind<Interceptor>()

    single { NetworkExceptionHandler(get(named("usageAnalytics")), androidContext(), get()) }.bind<Interceptor>()

    single<NetworkService>(named("network")) { NetworkService(get(), get(), get(), get(named("okMockInterceptor"))) }

    single<OkHttpClient> {
        // The default client adds every definition bound to Interceptor; at present those are the
        // mock interceptor and NetworkExceptionHandler. Adding .bind<Interceptor>() to any other
        // definition puts it into both OkHttp clients.
        val client = OkHttpClient.Builder()
        getAll<Interceptor>().forEach {
            client.addInterceptor(it)
        }
        client.build()
    }

    single<OkHttpClient>(qualifier = named("AUTHENTICATED_OKHTTP")) {
        // This client gets the same interceptors as the default one, then a header interceptor
        // added last. OkHttp runs application interceptors in the order they were added, so the
        // shared interceptors see each request before these headers are on it.
        val client = OkHttpClient.Builder()
        getAll<Interceptor>().forEach {
            client.addInterceptor(it)
        }
        client.addInterceptor { chain: Interceptor.Chain ->
            val userAgent = androidContext().getString(R.string.javelin_client_user_agent).replace(" ", "")
            val request = chain
                .request()
                .newBuilder()
                .addHeader(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                .addHeader(HttpHeaders.Accept, ContentType.Application.Json.toString())
                .addHeader(HttpHeaders.UserAgent, userAgent)
                .build()
            chain.proceed(request)
        }
        client.build()
    }

    single<ApolloClient>(qualifier = named("FOS")) {
        // The FOS Apollo client is built without any of the OkHttpClient singletons, so neither
        // the Koin-registered interceptors nor the JSON headers apply to its requests.
        ApolloClient.Builder()
            .serverUrl(FOS_URL)
            .build()
    }

    single<BrandingServiceApi> { get<NetworkService>(named("network")).retrofit.create(BrandingServiceApi::class.java) }.bind<BrandingServiceApi>()

    single<SportsDataApi> { get<NetworkService>(named("network")).retrofit.create(SportsDataApi::class.java) }.bind<SportsDataApi>()

    single<ScoreboardConfigApi> { get<NetworkService>(named("network")).retrofit.create(ScoreboardConfigApi::class.java) }.bind<ScoreboardConfigApi>()

    single<StringsOverrideApi> { get<NetworkService>(named("network")).retrofit.create(StringsOverrideApi::class.java) }.bind<StringsOverrideApi>()

    single<SeasonsConfigApi> { get<NetworkService>(named("network")).retrofit.create(SeasonsConfigApi::class.java) }.bind<SeasonsConfigApi>()

    single<JwtApi> { get<NetworkService>(named("network")).retrofit.create(JwtApi::class.java) }.bind<JwtApi>()

    single<EntitlementServiceApi> { get<NetworkService>(named("network")).retrofit.create(EntitlementServiceApi::class.java) }.bind<EntitlementServiceApi>()

    single<EpgServiceApi> { get<NetworkService>(named("network")).retrofit.create(EpgServiceApi::class.java) }.bind<EpgServiceApi>()

    single<EpgV3ServiceApi> { get<NetworkService>(named("network")).retrofit.create(EpgV3ServiceApi::class.java) }.bind<EpgV3ServiceApi>()

    single<LegacyGoogleDaiApi> { get<NetworkService>(named("network")).retrofit.create(LegacyGoogleDaiApi::class.java) }.bind<LegacyGoogleDaiApi>()

    single<LinearGoogleDaiApi> { get<NetworkService>(named("network")).retrofit.create(LinearGoogleDaiApi::class.java) }.bind<LinearGoogleDaiApi>()

    single<StandaloneGoogleDaiApi> { get<NetworkService>(named("network")).retrofit.create(StandaloneGoogleDaiApi::class.java) }.bind<StandaloneGoogleDaiApi>()

    single<MenuConfigApi> { get<NetworkService>(named("network")).retrofit.create(MenuConfigApi::class.java) }.bind<MenuConfigApi>()

    single<ProfileServiceApi> { get<NetworkService>(named("network")).retrofit.create(ProfileServiceApi::class.java) }.bind<ProfileServiceApi>()

    single<DeviceNavigationApi> { get<NetworkService>(named("network")).retrofit.create(DeviceNavigationApi::class.java) }.bind<DeviceNavigationApi>()

    single<MastPlaylistServiceApi> { get<NetworkService>(named("network")).retrofit.create(MastPlaylistServiceApi::class.java) }.bind<MastPlaylistServiceApi>()

    single<TeamMashupApi> { get<NetworkService>(named("network")).retrofit.create(TeamMashupApi::class.java) }.bind<TeamMashupApi>()

    single<SubscriberVodServiceApi> {
        // Every service API below is created from the one NetworkService retrofit instance and
        // kept as a singleton. They all share its base configuration and client, and each proxy is
        // created only once.
        get<NetworkService>(named("network")).retrofit.create(SubscriberVodServiceApi::class.java)
    }.bind<SubscriberVodServiceApi>()

    single<NewsServiceApi> {
        get<NetworkService>(named("network")).retrofit.create(NewsServiceApi::class.java)
    }.bind<NewsServiceApi>()

    single<FeaturedImageServiceApi> {
        get<NetworkService>(named("network")).retrofit.create(FeaturedImageServiceApi::class.java)
    }.bind<FeaturedImageServiceApi>()

    single<StitchServiceApi> {
        get<NetworkService>(named("network")).retrofit.create(StitchServiceApi::class.java)
    }.bind<StitchServiceApi>()

    single<StatsConfigApi> {
        get<NetworkService>(named("network")).retrofit.create(StatsConfigApi::class.java)
    }.bind<StatsConfigApi>()

    single<GamingCerberusApi> {
        get<NetworkService>(named("network")).retrofit.create(GamingCerberusApi::class.java)
    }.bind<GamingCerberusApi>()

    single<GamingGarrisonApi> {
        get<NetworkService>(named("network")).retrofit.create(GamingGarrisonApi::class.java)
    }.bind<GamingGarrisonApi>()

    single {
        // FOSDataSource must receive the "FOS" Apollo client by qualifier. ApolloClient is
        // otherwise registered only under that name.
        FOSDataSource(get(named("FOS")))
    }

    factory {
        HighlightsByTeam(
            teamRepository = get(),
            standingsRepository = get(),
            fosDataSource = get()
        )
    }

    factory{
        // GetFeaturedVideos and GetLiveVideos are wired the same way and differ only in the first
        // argument, VOD or LIVE.
        GetFeaturedVideos(
            VOD,
            get(),
            get(),
            androidContext(),
            get()
        )
    }

    factory {
        GetLiveVideos(
            LIVE,
            get(),
            get(),
            androidContext(),
            get()
        )
    }

    factory {
        GetAutoPlayStreamsUseCase(
            get(),
            androidContext(),
            get(),
            get(),
            get()
        )
    }

    factory<String>(qualifier = named("imaMobileEnv")) {
        // No default is passed, so resolving this fails if the Koin property was never set. As a
        // factory, it reads the property again on every injection.
        getProperty<String>("imaMobileEnv")
    }

    factory<String>(qualifier = named("imaStbEnv")) {
        // Same rule as imaMobileEnv: the property must be set before anything injects this
        // qualifier.
        getProperty<String>("imaStbEnv")
    }

    factory { WatchGamesByEpg(get(), get()) }

    val contentful = "contentful"

    single<StandingsRepository> { StandingsRepositoryImpl(get(named(contentful))) }

    single(named("contentful")) {
        // This qualifier is spelled out as "contentful". It must stay equal to the contentful val
        // that StandingsRepository resolves by, or that lookup finds no definition.
        ContentfulApolloClientProvider(androidContext(), get())
    }

    single { GooglePalNonceRepository(androidContext(), get(), get()) }.bind<PalNonceRepository>()

    single<GoogleDaiRepository.Factory> { GoogleDaiRepositoryFactory(get(), get(), get(), androidContext()) }

    single<PropertyNameCodex>(qualifier = named("propertyOverrideCodex")) {
        // The codex is an object, so Koin hands out that same instance to every injection and does
        // not construct anything.
        PropertyNameCodexImplSingleton
    }

    single { AdobeTargetHomeSurfaceRepository(get(), androidContext()) }.bind<TargetHomeSurfaceRepository>()
}

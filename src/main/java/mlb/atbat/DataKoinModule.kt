/*
 * Registers the data layer's Koin definitions: config data sources in local and remote pairs,
 * model adapters, ability visitors, repositories, use cases, two OkHttp clients, Apollo clients
 * and the network API interfaces. Nothing is built at registration. A factory makes a new object
 * each time it is resolved, and a single makes one object the first time it is resolved and keeps
 * it. Each API interface is obtained from the NetworkService registered under "network", and both
 * OkHttpClient singles are assembled from every definition bound to Interceptor. Many definitions
 * are also bound to a shared supertype, such as RemoteConfigDataSource, BaseConfigRepository,
 * AbilityVisitable, CacheBustableRepository or Interceptor, so a consumer can fetch the whole
 * group with getAll.
 */
package mlb.atbat

import android.content.Context
import android.content.SharedPreferences

import com.apollographql.apollo3.ApolloClient

import dev.b3nedikt.restring.StringRepository

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

import mlb.atbat.data.R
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
import mlb.atbat.util.BillingUtils
import mlb.atbat.util.PropertyNameCodex
import mlb.atbat.util.UnpaidBillingUtils

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Because this is a lambda with a Module receiver, nothing is registered until it is invoked on a
 * Module. Within it, the group bindings add up to eight definitions bound to
 * RemoteConfigDataSource, fifteen bound to AbilityVisitable, six to BaseConfigRepository, two to
 * CacheBustableRepository and two to Interceptor. SportsDataGameRepositoryDefinition backs two
 * singles, one plain and one under "sportsData", so two separate instances can exist. The plain
 * GameRepository single hands out the plain one. UserPreferencesRepository and the two String
 * factories differ only by qualifier, so resolving them without one reaches none of them.
 */
internal val dataModuleDefinitions: Module.() -> Unit = {
    //Flip Config
    // Each config area has two data sources: a local one under a plain qualifier and a remote
    // one under a "…Remote" qualifier. Both are factories, so each injection gets a fresh
    // instance and nothing is shared between repositories through Koin.
    factory(named("flip"), definition = ScoreboardFlipDataSourceDefinition)

    factory(named("flipRemote"), definition = ScoreboardFlipRemoteConfigDataSourceFactory).bind(RemoteConfigDataSource::class)

    //Stats Config
    factory(named("stats"), definition = StatsConfigDataSourceFactory)

    factory(named("statsRemote"), definition = StatsConfigDataSourceDefinition).bind(RemoteConfigDataSource::class)

    //Branding Config
    factory(named("brandingLocal"), definition = BrandingConfigDataSourceDefinition)

    factory(named("brandingRemote"), definition = BrandingDataSourceDefinition).bind(RemoteConfigDataSource::class)

    //Streaming Errors
    factory(named("streamingErrorsLocal"), definition = ConfigDataSourceLocalDBDefinition)
    factory(named("streamingErrorsRemote"), definition = StreamingErrorsRemoteConfigDataSourceFactory).bind(RemoteConfigDataSource::class)

    //Datasources
    factory(definition = ForgeVideoListDataSourceDefinition)

    //AppNavigation Config
    factory(named("menuConfig"), definition = MenuConfigDataSourceDefinition)
    factory(named("menuConfigRemote"), definition = AppNavigationDataSourceDefinition).bind(RemoteConfigDataSource::class)

    //Seasons Config
    factory(named("seasons"), definition = SeasonsConfigDataSourceDefinition)
    factory(named("seasonsRemote"), definition = SeasonsConfigRemoteDataSourceFactory).bind(RemoteConfigDataSource::class)

    //String Overrides Config
    factory(named("stringsOverride"), definition = StringsOverrideConfigDataSourceDefinition)
    factory(named("stringsOverrideRemote"), definition = RemoteConfigDataSourceFactory).bind(RemoteConfigDataSource::class)


    //Device Navigation Config
    factory(named("deviceNavigation"), definition = DeviceNavigationLocalDataSourceFactory)
    factory(named("deviceNavigationRemote"), definition = DeviceNavigationRemoteConfigDataSourceFactory).bind(RemoteConfigDataSource::class)

    factory(definition = GameSportsDataApiAdapterFactory)

    factory(definition = LiveGameAdapterFactory)

    factory(definition = EPGStreamPermissionsAdapterFactory)

    factory(definition = TeamConfigSourceAdapterFactory)

    factory(definition = AbilityAdapterFactory)

    factory(definition = ForgeNewsItemAdapterFactory)
    factory(definition = TeamMashupNewsItemAdapterFactory)

    factory(definition = FreeGameOfDayVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = NoneVisitableFactory).bind<AbilityVisitable>()
    factory(definition = PremiumVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = SingleTeamVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = SvodVisitableFactory).bind<AbilityVisitable>()
    factory(definition = BasicVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = AudioVisitableFactory).bind<AbilityVisitable>()
    factory(definition = PremiumVisitableFactory).bind<AbilityVisitable>()

    factory(definition = MvpdEspnVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = MvpdFoxVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = MvpdFs1VideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = MvpdMlbnVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = MvpdTbsVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = MvpdAbcVideoVisitableFactory).bind<AbilityVisitable>()
    factory(definition = MvpdEspn2VideoVisitableFactory).bind<AbilityVisitable>()

    single<PropertyOverrideRepository>(definition = PropertyOverrideRepositoryDefinition)

    single<RemoteConfigRepository>(definition = RemoteConfigRepositoryDefinition)

    single(definition = ConfigBrandingRepositoryDefinition) binds arrayOf(BrandingRepository::class, BaseConfigRepository::class)

    single(definition = StreamingErrorsRepositoryDefinition).bind(BaseConfigRepository::class)

    factory<DataMigrationRepository>(named("dataMigrationRepository"), DataMigrationRepositoryDefinition)

    single<CalendarScheduleRepository>(definition = CalendarScheduleRepositoryDefinition)

    // Being bound to CacheBustableRepository, it also appears, with EpgRepository, in
    // getAll<CacheBustableRepository>().
    single<EpgServiceGameRepository>(definition = EpgServiceGameRepositoryDefinition) binds arrayOf(CacheBustableRepository::class, EpgServiceGameRepository::class)


    single<SportsDataGameRepository>(definition = SportsDataGameRepositoryDefinition)

    single<GameRepository> { get<SportsDataGameRepository>() }

    single<SportsDataGameRepository>(named("sportsData"), definition = SportsDataGameRepositoryDefinition) binds arrayOf(GameRepository::class, SportsDataGameRepository::class)

    single<EpgRepository>(definition = EpgRepositoryDefinition) binds arrayOf(CacheBustableRepository::class, EpgV3ServiceRepository::class)

    single<MashupRepository>(definition = MashupRepositoryDefinition)

    single<PreferencesRepository>(definition = PreferencesRepositoryDefinition)

    single<SharedPreferences>(definition = DefaultSharedPreferencesDefinition)

    single<UserRepository>(definition = UserRepositoryDefinition)

    single<NavigationHandler>(definition = NavigationHandlerDefinition)
    single<OnboardingRepository>(definition = OnboardingRepositoryDefinition)

    single<SubscriberVodAuthRepository>(definition = SubscriberVodAuthRepositoryDefinition)

    single(definition = ScoreboardConfigRepositoryDefinition) binds arrayOf(ScoreboardConfigRepository::class, BaseConfigRepository::class)

    single(definition = CachingSeasonConfigRepositoryDefinition) binds arrayOf(SeasonConfigRepository::class, BaseConfigRepository::class)

    single(definition = StringsOverrideRepositoryDefinition) binds arrayOf(StringRepository::class, BaseConfigRepository::class)

    single(definition = StandingsConfigRepositoryDefinition) binds arrayOf(StandingsConfigRepository::class, BaseConfigRepository::class)

    single(definition = RemoteTopNavBarConfigRepositoryDefinition).bind<TopNavBarConfigRepository>()

    single<TeamRepository>(definition = DbCachedTeamRepositoryDefinition)

    single<PlayerRepository>(definition = DbPlayerRepositoryDefinition)

    single<GameDayRepository>(definition = LocalGameDayRepositoryDefinition)

    single<SingleGameRepository>(definition = SingleGameRepositoryDefinition)

    single<PlayerInformationRepository>(definition = PlayerInformationRepositoryDefinition)

    single<BamSdkMediaSource<Any>>(definition = BamSdkMediaSourceDefinition)

    single<MediaContentRepository>(definition = MediaContentRepositoryDefinition)

    single<EntitlementsRepository>(definition = EntitlementsRepositoryDefinition)

    single<SessionRepository>(definition = SessionRepositoryDefinition)

    single<JwtRepository>(definition = JwtRepositoryDefinition)

    single<DateTimeRepository>(definition = DateTimeRepositoryDefinition)

    single<AppThemeRepository>(definition = AppThemeRepositoryDefinition)

    single<SignUpRepository>(definition = SignUpRepositoryDefinition)

    single<UserBlackoutRepository>(definition = UserBlackoutRepositoryDefinition)

    single<MarketAdvertisingRepository>(definition = AdvertisingRepositoryDefinition)

    single<ResourceRepository>(definition = AndroidResourceRepositoryDefinition)

    // The store's billing client, as a stand-in that answers unpaid (see UnpaidBillingUtils).
    single<BillingUtils> { UnpaidBillingUtils() }

    single<BillingRepository>(definition = MarketBillingRepositoryDefinition)

    single<PaywallRepository>(definition = AdobeTargetRepositoryDefinition)

    single<AnalyticsRepository>(named("usageAnalytics"), definition = ActionTrackingAnalyticsRepositoryDefinition)

    single<FeedBookmarkRepository>(definition = FeedResumeBookmarkRepositoryDefinition)

    single<SvodBookmarkRepository>(definition = SvodResumeBookmarkRepositoryDefinition)

    single<PushNotificationsRepository>(definition = PushNotificationsRepositoryDefinition)

    single<EditorialVideosRepository>(definition = ForgeVideosRepositoryDefinition)

    single<UserPreferencesRepository>(named("localUserPreferences"), definition = DeviceUserPreferencesRepositoryDefinition)

    single<UserPreferencesRepository>(named("remoteUserPreferences"), definition = MlbAccountUserPreferencesRepositoryDefinition)

    single<PlaylistsRepository>(definition = PlaylistsRepositoryDefinition)

    single<NewsIndexRepository>(definition = NewsIndexRepositoryDefinition)

    single<FeaturedImageRepository>(definition = FeaturedImageRepositoryDefinition)

    single<DeviceTimeOffsetRepository>(definition = DeviceTimeOffsetRepositoryDefinition)

    single<StitchRepository>(definition = StitchRepositoryDefinition)

    single<GamingRepository>(definition = GamingRepositoryDefinition)

    single<ContentRepository>(definition = ContentRepositoryDefinition)

    factory(definition = ScoreboardCalendarScheduleByDateRangeDefinition)

    factory(definition = LiveGameStreamByGamePkDefinition)

    factory(definition = FeedResumeTimeForGamePkDefinition)

    factory(definition = AbilitiesAvailableFactory)

    factory(definition = CurrentDateTimeFactory)

    factory(definition = CurrentLocalDateDefinition)

    factory(definition = RandomVenueIdDefinition)

    factory(definition = LocalConfigsDefinition)

    factory(definition = MarketAdvertisingDefinition)

    factory(definition = FullGameTimelineForGamePkDefinition)

    factory(definition = ScoreboardGamesByDateDefinition)

    factory(qualifier = named("sportsData"), definition = SportsDataScoreboardGamesByDateDefinition)

    factory(definition = CurrentScoreboardDateConfigDefinition)

    factory(definition = SubscriberVodAuthUseCaseDefinition)

    factory(definition = MlbTvEntitlementValidationUseCaseDefinition)


    factory(definition = AuthTokenProviderConverterFactoryDefinition)

    factory(definition = EntitlementJwtTokenUseCaseDefinition)

    factory(definition = GetStreamingErrorUseCaseDefinition)

    single(named("okMockInterceptor"), definition = OkMockInterceptorDefinition).bind<Interceptor>()

    single(definition = NetworkExceptionHandlerDefinition).bind<Interceptor>()

    single<NetworkService>(named("network"), definition = NetworkServiceDefinition)

    single<OkHttpClient> {
        // This is the default client, returned for any unqualified get<OkHttpClient>(). Because it
        // is a single, this builder runs once, on the first such request, and every later request
        // for this client gets that same object.
        val client = OkHttpClient.Builder()
        // getAll collects every definition bound to Interceptor across the loaded modules. From
        // this module that means the "okMockInterceptor" single and the NetworkExceptionHandler
        // single. OkHttp runs application interceptors in the order they were added, so the order
        // getAll returns decides which one sees a request first.
        getAll<Interceptor>().forEach {
            // addInterceptor registers an application interceptor. It runs once per call, ahead of
            // OkHttp's own retry, redirect and caching steps, so it sees the original request
            // rather than each retried attempt.
            client.addInterceptor(it)
        }
        // The interceptor list is fixed at this point. An Interceptor definition that becomes
        // available after the first resolution is not added to this client.
        client.build()
    }

    single<OkHttpClient>(qualifier = named("AUTHENTICATED_OKHTTP")) {
        // The authenticated client starts from a fresh builder instead of deriving from the
        // default client. It therefore gets its own connection pool and dispatcher and must
        // collect the shared interceptors itself. It is reached only through the
        // "AUTHENTICATED_OKHTTP" qualifier. A plain get<OkHttpClient>() never returns it.
        val client = OkHttpClient.Builder()
        // This is the same getAll as for the default client. Because the two Interceptor
        // definitions in this module are singles, both clients hold the very same interceptor
        // instances.
        getAll<Interceptor>().forEach {
            client.addInterceptor(it)
        }
        // This header interceptor is a plain lambda, not a Koin definition, so it never appears in
        // getAll<Interceptor>() and the default client does not get it. Added last, it is the
        // innermost application interceptor: the shared interceptors see each request before these
        // headers are attached.
        client.addInterceptor { chain: Interceptor.Chain ->
            val userAgent = androidContext().getString(R.string.javelin_client_user_agent).replace(" ", "")
            // The user agent is read from resources on every request with every space removed, so
            // a value like "My App 1.0" is sent as "MyApp1.0". Since User-Agent is set here,
            // OkHttp does not add its own default. addHeader appends rather than replaces, so a
            // request that already carries Content-Type or Accept goes out with both values.
            val request = chain
                .request()
                .newBuilder()
                .addHeader(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                .addHeader(HttpHeaders.Accept, ContentType.Application.Json.toString())
                .addHeader(HttpHeaders.UserAgent, userAgent)
                .build()
            // proceed hands the rewritten request to the next link of the chain, and whatever
            // response or exception comes back passes through unchanged.
            chain.proceed(request)
        }
        // This build happens once, on the first qualified resolution. The resulting client is then
        // shared by every consumer that asks for "AUTHENTICATED_OKHTTP".
        client.build()
    }

    single<ApolloClient>(qualifier = named("FOS"), definition = ApolloClientDefinition)

    single<BrandingServiceApi> { get<NetworkService>(named("network")).get(BrandingServiceApi::class.java) }.bind<BrandingServiceApi>()

    single<SportsDataApi> { get<NetworkService>(named("network")).get(SportsDataApi::class.java) }.bind<SportsDataApi>()

    single<ScoreboardConfigApi> { get<NetworkService>(named("network")).get(ScoreboardConfigApi::class.java) }.bind<ScoreboardConfigApi>()

    single<StringsOverrideApi> { get<NetworkService>(named("network")).get(StringsOverrideApi::class.java) }.bind<StringsOverrideApi>()

    single<SeasonsConfigApi> { get<NetworkService>(named("network")).get(SeasonsConfigApi::class.java) }.bind<SeasonsConfigApi>()

    single<JwtApi> { get<NetworkService>(named("network")).get(JwtApi::class.java) }.bind<JwtApi>()

    single<EntitlementServiceApi> { get<NetworkService>(named("network")).get(EntitlementServiceApi::class.java) }.bind<EntitlementServiceApi>()

    single<EpgServiceApi> { get<NetworkService>(named("network")).get(EpgServiceApi::class.java) }.bind<EpgServiceApi>()

    single<EpgV3ServiceApi> { get<NetworkService>(named("network")).get(EpgV3ServiceApi::class.java) }.bind<EpgV3ServiceApi>()

    single<LegacyGoogleDaiApi> { get<NetworkService>(named("network")).get(LegacyGoogleDaiApi::class.java) }.bind<LegacyGoogleDaiApi>()

    single<LinearGoogleDaiApi> { get<NetworkService>(named("network")).get(LinearGoogleDaiApi::class.java) }.bind<LinearGoogleDaiApi>()

    single<StandaloneGoogleDaiApi> { get<NetworkService>(named("network")).get(StandaloneGoogleDaiApi::class.java) }.bind<StandaloneGoogleDaiApi>()

    single<MenuConfigApi> { get<NetworkService>(named("network")).get(MenuConfigApi::class.java) }.bind<MenuConfigApi>()

    single<ProfileServiceApi> { get<NetworkService>(named("network")).get(ProfileServiceApi::class.java) }.bind<ProfileServiceApi>()

    single<DeviceNavigationApi> { get<NetworkService>(named("network")).get(DeviceNavigationApi::class.java) }.bind<DeviceNavigationApi>()

    single<MastPlaylistServiceApi> { get<NetworkService>(named("network")).get(MastPlaylistServiceApi::class.java) }.bind<MastPlaylistServiceApi>()

    single<TeamMashupApi> { get<NetworkService>(named("network")).get(TeamMashupApi::class.java) }.bind<TeamMashupApi>()

    single<SubscriberVodServiceApi> {
        // Like the one-line API singles above, this asks the NetworkService under the "network"
        // qualifier for an implementation of the interface, passing its Java class. The instance
        // is made on first injection and then reused for every later injection of the same
        // interface.
        get<NetworkService>(named("network")).get(SubscriberVodServiceApi::class.java)
    }.bind<SubscriberVodServiceApi>()

    single<NewsServiceApi> {
        // NetworkService is itself a single, so this interface and every other API interface in
        // the module come from one shared NetworkService instance and whatever client setup it
        // holds.
        get<NetworkService>(named("network")).get(NewsServiceApi::class.java)
    }.bind<NewsServiceApi>()

    single<FeaturedImageServiceApi> {
        // If the NetworkService has not been built yet, resolving any of these APIs makes
        // NetworkServiceDefinition run first. The first API injection therefore also pays for
        // creating the network service.
        get<NetworkService>(named("network")).get(FeaturedImageServiceApi::class.java)
    }.bind<FeaturedImageServiceApi>()

    single<StitchServiceApi> {
        // If NetworkService's get throws for this interface, the exception surfaces at the first
        // injection of StitchServiceApi. Because the single stores nothing when creation fails,
        // the next injection runs this lambda again.
        get<NetworkService>(named("network")).get(StitchServiceApi::class.java)
    }.bind<StitchServiceApi>()

    single<StatsConfigApi> {
        // The type argument on single registers the interface type itself. Consumers therefore ask
        // for StatsConfigApi and never need to know which class the network service returns.
        get<NetworkService>(named("network")).get(StatsConfigApi::class.java)
    }.bind<StatsConfigApi>()

    single<GamingCerberusApi> {
        // GamingCerberusApi and GamingGarrisonApi are separate interfaces and so separate singles.
        // Each is created on its own first injection, although both come from the same
        // NetworkService.
        get<NetworkService>(named("network")).get(GamingCerberusApi::class.java)
    }.bind<GamingCerberusApi>()

    single<GamingGarrisonApi> {
        // Same pattern as above. The "network" qualifier here must match the name under which
        // NetworkService is registered, or resolution finds no definition and fails.
        get<NetworkService>(named("network")).get(GamingGarrisonApi::class.java)
    }.bind<GamingGarrisonApi>()

    single(definition = FosDataSourceDefinition)

    factory(definition = HighlightsByTeamDefinition)

    factory(definition = GetFeaturedVideosFactory)

    factory(definition = GetLiveVideosFactory)

    factory(definition = GetAutoPlayStreamsUseCaseFactory)

    factory<String>(qualifier = named("imaMobileEnv"), definition = ImaMobileEnvPrefFactory)

    factory<String>(qualifier = named("imaStbEnv"), definition = ImaStbEnvPrefFactory)

    factory(definition = WatchGamesByEpgFactory)

    val contentful = "contentful"

    single<StandingsRepository>(definition = StandingsRepositoryFactory(contentful))

    single(named("contentful"), definition = ContentfulApolloClientProviderFactory)

    single(definition = GooglePalNonceRepositoryFactory).bind<PalNonceRepository>()

    single<GoogleDaiRepository.Factory>(definition = GoogleDaiRepositoryFactoryProvider)

    single<PropertyNameCodex>(qualifier = named("propertyOverrideCodex"), definition = PropertyNameCodexFactory)

    single(definition = AdobeTargetHomeSurfaceRepositoryFactory).bind<TargetHomeSurfaceRepository>()
}

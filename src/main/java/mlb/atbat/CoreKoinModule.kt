/*
 * Declares the app's core Koin dependency graph: data sources, analytics and logging, the HTTP
 * stack used for video, player listeners, stream loaders and stream element adapters. A single is
 * built once, on first request, and then shared; a factory builds a new object on every injection,
 * so each listener, loader and adapter that is requested gets its own instance. Dependencies are
 * resolved by type when an object is first requested. Several interfaces have more than one
 * binding, so consumers pick one by named qualifier or collect all of them with getAll.
 */
package mlb.atbat

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.dalrira.identity.sso.api.BootstrapURLProvider
import mlb.atbat.analytics.AnalyticsManager
import mlb.atbat.analytics.ConvivaAnalyticsManager
import mlb.atbat.analytics.DataDogLogger
import mlb.atbat.analytics.ExternalLogger
import mlb.atbat.analytics.FirebaseLogger
import mlb.atbat.analytics.LoggerWrapper
import mlb.atbat.auth.AuthClientAdapter
import mlb.atbat.auth.BamSdkHelper
import mlb.atbat.components.OneSignalComponent
import mlb.atbat.components.PurchasesComponent
import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.datasource.AnalyticsDataSource
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.data.datasource.FirebaseConfigDataSource
import mlb.atbat.data.datasource.GooglePalNonceDataSource
import mlb.atbat.data.datasource.HomeSurfaceConfigurationDataSource
import mlb.atbat.data.datasource.LoggingDataSource
import mlb.atbat.data.datasource.NtpTimeDataSource
import mlb.atbat.data.datasource.PaywallConfigurationDatasource
import mlb.atbat.data.datasource.ResourceDataSource
import mlb.atbat.data.datasource.SdkHelper
import mlb.atbat.data.network.NetworkConnectivityManager
import mlb.atbat.datasource.AdobeAnalyticsDatasource
import mlb.atbat.datasource.AdobeTargetDatasource
import mlb.atbat.datasource.AdobeTargetHomeSurfaceDataSource
import mlb.atbat.datasource.AndroidResourceDataSource
import mlb.atbat.datasource.DatadogDatasource
import mlb.atbat.datasource.FirebasePerfDataSource
import mlb.atbat.datasource.GooglePalSdkNonceDataSource
import mlb.atbat.datasource.KronosNtpTimeDataSource
import mlb.atbat.domain.functionality.AnalyticsMetadataProvider
import mlb.atbat.domain.functionality.RemoteLogger
import mlb.atbat.domain.repository.identity.IdentityUrlDecorator
import mlb.atbat.media.MediaServiceManager
import mlb.atbat.media.player.BamSdkGameStreamElementAdapter
import mlb.atbat.media.player.FOSGameStreamElementAdapter
import mlb.atbat.media.player.ima.StreamWithAdsRequester
import mlb.atbat.media.player.listener.ConvivaAnalyticsListener
import mlb.atbat.media.player.listener.ErrorLoggerListener
import mlb.atbat.media.player.listener.FOSHeartbeatListener
import mlb.atbat.media.player.listener.FOSStreamExpirationListener
import mlb.atbat.media.player.listener.FOSTimecodeListener
import mlb.atbat.media.player.listener.GameBitrateBufferAnalyticsListener
import mlb.atbat.media.player.listener.GameVideoAnalyticsListener
import mlb.atbat.media.player.listener.PictureInPictureListener
import mlb.atbat.media.player.listener.TimecodeListener
import mlb.atbat.media.player.listener.VodAnalyticsListener
import mlb.atbat.media.player.listener.dai.GoogleDaiListenerFactory
import mlb.atbat.media.player.loader.BamLoader
import mlb.atbat.media.player.loader.FOSLoader
import mlb.atbat.media.player.loader.SVODLoader
import mlb.atbat.media.player.loader.VODLoader
import mlb.atbat.network.AndroidNetworkConnectivityManager
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import mlb.atbat.util.AdUtils
import mlb.atbat.util.PlayServicesAdUtils
import okhttp3.CookieJar
import org.koin.android.ext.koin.androidApplication
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The module must be loaded by a Koin start that has an Android context set, because the
 * definitions for BamSdkHelper and PlayServicesAdUtils call androidApplication() and fail to
 * resolve without one.
 */
val coreModule: Module = module {
    single { new(::AdobeAnalyticsDatasource) } bind AnalyticsDataSource::class
    single { new(::AdobeTargetDatasource) } bind PaywallConfigurationDatasource::class
    single(definition = AdobeTargetHomeSurfaceDataSourceDefinition) bind HomeSurfaceConfigurationDataSource::class
    single(definition = AndroidResourceDataSourceDefinition) bind ResourceDataSource::class
    single(definition = FirebasePerfDataSourceDefinition) binds arrayOf(AnalyticsDataSource::class, LoggingDataSource::class)
    single(definition = AnalyticsManagerDefinition)
    single(definition = AuthClientAdapterDefinition) binds arrayOf(AuthClientDataSource::class, AnalyticsMetadataProvider::class)
    single(definition = SingleSignOnUrlDecoratorDefinition)
    single(definition = BootstrapURLProviderDefinition)
    // Each of the four get() calls is resolved from the parameter type that BamSdkHelper.create
    // expects at that position. The result is also reachable as SdkHelper.
    single { BamSdkHelper.create(androidApplication(), get(), get(), get(), get()) } bind SdkHelper::class
    single { new(::DatadogDatasource) } bind LoggingDataSource::class
    // OkHttp's NO_COOKIES jar drops every response cookie and sends none. The video client below
    // injects it through get().
    single<CookieJar> { CookieJar.NO_COOKIES }

    // Client used for video playback requests
    single(named("videoOkHttpClient")) {
        OkHttpClient.Builder()
            .cookieJar(get())
            .build()
    }

    factory(named("okHttpDataSource")) {
        OkHttpDataSource.Factory(get<OkHttpClient>(named("videoOkHttpClient")))
    } bind HttpDataSource.Factory::class
    factory(named("defaultHttpDataSource")) { DefaultHttpDataSource.Factory() } bind HttpDataSource.Factory::class

    // A single keeps one NTP time source for the whole process.
    single { new(::KronosNtpTimeDataSource) } bind NtpTimeDataSource::class
    single { new(::ConvivaAnalyticsManager) }
    single(named("convivaPlatform"), definition = MobileGoogleProvider)
    // Player listeners are factories, so each injection gets its own instance, unlike the single
    // managers they use.
    // Its custom tags and player scope come as parameters; its platform is the named Conviva one.
    factory { params ->
        ConvivaAnalyticsListener(params.getOrNull() ?: emptyMap(), get(), get(), get(named("convivaPlatform")), params.getOrNull())
    }
    // The constructor parameters are resolved by type, so VodAnalyticsListener takes no injection
    // parameters, unlike the Conviva listener above.
    factory { new(::VodAnalyticsListener) }
    factory(definition = GameVideoAnalyticsListenerDefinition)
    factory(definition = GameBitrateBufferAnalyticsListenerDefinition)
    factory(definition = ErrorLoggerListenerDefinition)
    factory(definition = TimecodeListenerDefinition)
    factory(definition = FOSTimecodeListenerDefinition)
    factory(definition = PictureInPictureListenerDefinition)
    // Unlike the listeners around it, this factory object is shared. Every injection receives the
    // same GoogleDaiListenerFactory.
    single(definition = GoogleDaiListenerFactoryDefinition)
    factory(definition = FOSHeartbeatListenerDefinition)
    factory(definition = FOSStreamExpirationListenerDefinition)

    // Google DAI settings
    single(named("googleDaiEnvIsQA"), definition = GoogleDaiEnvIsQaDefinition)
    // Consumers must request this value with named("cmsId"). It is a single, so it is computed
    // once.
    single(named("cmsId"), definition = GoogleDaiCmsIdDefinition)

    // Kept as a header name and value pair.
    single(named("userAgentHeader"), definition = UserAgentHeaderDefinition)
    // This is a factory, so each consumer gets a new FirebaseConfigDataSource rather than a shared
    // one.
    factory(definition = FirebaseConfigDataSourceDefinition)
    single(definition = ExternalLoggerDefinition)
    single(definition = DataDogLoggerDefinition) binds arrayOf(DataDogLogger::class, LoggerWrapper::class, RemoteLogger::class)
    single(definition = FirebaseLoggerDefinition) bind LoggerWrapper::class
    factory(definition = OneSignalComponentDefinition)
    factory(definition = PurchasesComponentDefinition)
    // All the stream loaders are factories, so each playback setup that requests a loader gets its
    // own instance.
    factory(definition = SVODLoaderDefinition)
    factory(definition = VODLoaderDefinition)
    factory(definition = BamLoaderDefinition)
    factory(definition = StreamWithAdsRequesterDefinition)
    factory(definition = FOSLoaderDefinition)
    // Any request for a () -> Unit yields a new lambda that does nothing. A constructor parameter
    // of that type therefore receives a no-op callback.
    factory<() -> Unit> { {} }

    // Stream element adapters, selected by qualifier
    factory(named("DSS_ADAPTER"), definition = BamSdkGameStreamElementAdapterDefinition) bind GameStreamElementAdapter::class
    // Adapters are chosen by qualifier, either DSS_ADAPTER or FOS_ADAPTER. Both also bind
    // GameStreamElementAdapter, so a request by type alone is ambiguous.
    factory(named("FOS_ADAPTER"), definition = FOSGameStreamElementAdapterDefinition) bind GameStreamElementAdapter::class

    single(definition = ShouldUseMlbExperienceUseCaseDefinition)
    single(definition = MediaServiceManagerDefinition)
    // The single is exposed as NetworkConnectivityManager, so consumers depend on the interface.
    single(definition = AndroidNetworkConnectivityManagerDefinition) bind NetworkConnectivityManager::class
    single(definition = GooglePalSdkNonceDataSourceDefinition) bind GooglePalNonceDataSource::class
    // The explicit type argument registers this object only as AdUtils, not as
    // PlayServicesAdUtils.
    single<AdUtils> { PlayServicesAdUtils(androidApplication()) }
}

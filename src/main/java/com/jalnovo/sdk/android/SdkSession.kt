/*
 * Wires one SDK instance by hand. Bootstrapper collects the API key, environment, configuration
 * host, geo provider and debug flag, builds a BootstrapConfiguration, and constructs an SdkSession
 * that starts fetching its device access context at once. The constructor builds the shared parts
 * in declaration order: HTTP client, converters, configuration and transaction providers, storage,
 * session state, device and token managers, and the telemetry buffer. The error, media, DRM,
 * diagnostics, customer service and socket APIs are built lazily, on first access. The init block
 * registers the core services with the plugin registry. authorizeWithGrant sets LoggedIn, logout
 * returns to Initializing and rebuilds the device context, and reauthorize renews the token
 * through accessContextUpdater.
 */
package com.jalnovo.sdk.android

import android.content.Context
import android.os.Build
import com.bamtech.shadow.dagger.Lazy
import com.jalnovo.sdk.Session
import com.jalnovo.sdk.Version
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.advertising.LimitAdTrackingEnabled
import com.jalnovo.sdk.configuration.DeviceType
import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.customerservice.CustomerServiceApi
import com.jalnovo.sdk.customerservice.DefaultCustomerServiceApi
import com.jalnovo.sdk.diagnostics.DefaultDiagnosticsApi
import com.jalnovo.sdk.diagnostics.DiagnosticsApi
import com.jalnovo.sdk.graphql.DefaultGraphQlApi
import com.jalnovo.sdk.graphql.GraphQlApi
import com.jalnovo.sdk.device.DefaultDeviceAttributeProvider
import com.jalnovo.sdk.error.DefaultErrorApi
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.internal.android.sinks.DustLogSink
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationConverterModule
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.DefaultConfigurationClient
import com.jalnovo.sdk.internal.configuration.DefaultConfigurationProvider
import com.jalnovo.sdk.internal.configuration.SubjectTokenTypes
import com.jalnovo.sdk.internal.customerservice.CustomerServiceManager
import com.jalnovo.sdk.internal.device.DefaultDeviceManager
import com.jalnovo.sdk.internal.device.DefaultGraphQlDeviceManager
import com.jalnovo.sdk.internal.error.DefaultErrorManager
import com.jalnovo.sdk.internal.graphql.DefaultApolloGraphQlClient
import com.jalnovo.sdk.internal.graphql.DefaultApolloGraphQlManager
import com.jalnovo.sdk.internal.graphql.DefaultGraphQlClient
import com.jalnovo.sdk.internal.graphql.DefaultGraphQlManagerBlocking
import com.jalnovo.sdk.internal.graphql.GraphQlSDKExtensionHandler
import com.jalnovo.sdk.internal.location.LocationResolver
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.networking.converters.moshi.DefaultMoshiBuilderFactory
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import com.jalnovo.sdk.internal.networking.converters.moshi.UUIDAdapter
import com.jalnovo.sdk.internal.plugin.GlimpseEventBufferExtension
import com.jalnovo.sdk.internal.plugin.QOEEventBufferExtension
import com.jalnovo.sdk.internal.plugin.QOSEventBufferExtension
import com.jalnovo.sdk.internal.service.DebugServiceTransaction
import com.jalnovo.sdk.internal.service.DefaultEdgeLogTransaction
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.DefaultInternalSessionStateProvider
import com.jalnovo.sdk.internal.session.DefaultSessionInfoExtension
import com.jalnovo.sdk.internal.session.DefaultSessionInfoUpdater
import com.jalnovo.sdk.internal.session.InternalSessionState
import com.jalnovo.sdk.internal.sockets.DefaultAndroidCryptoUtils
import com.jalnovo.sdk.internal.sockets.DefaultMessageCrypto
import com.jalnovo.sdk.internal.sockets.DefaultSocketClient
import com.jalnovo.sdk.internal.sockets.DefaultSocketManager
import com.jalnovo.sdk.internal.sockets.EdgeMessageValidator
import com.jalnovo.sdk.internal.sockets.EventSubjectUpdater
import com.jalnovo.sdk.internal.sockets.MessageQueue
import com.jalnovo.sdk.internal.sockets.handler.DefaultSocketConnectionEventProcessor
import com.jalnovo.sdk.internal.sockets.handler.EncryptedSocketConnectionEventHandler
import com.jalnovo.sdk.internal.sockets.handler.UnencryptedSocketConnectionEventHandler
import com.jalnovo.sdk.internal.sockets.processors.AgeVerificationNode
import com.jalnovo.sdk.internal.sockets.processors.ChainComposer
import com.jalnovo.sdk.internal.sockets.processors.EmitterDispatchNode
import com.jalnovo.sdk.internal.sockets.processors.ExchangeRefreshTokenNode
import com.jalnovo.sdk.internal.sockets.processors.NoOpNode
import com.jalnovo.sdk.internal.sockets.processors.ReleaseLicensesNode
import com.jalnovo.sdk.internal.sockets.processors.TokenRefreshNode
import com.jalnovo.sdk.internal.telemetry.DefaultTelemetryClient
import com.jalnovo.sdk.internal.telemetry.DustEventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.DataPairAdapter
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.internal.token.DefaultAccessContextUpdater
import com.jalnovo.sdk.internal.token.DefaultDeviceAccessContextHelper
import com.jalnovo.sdk.internal.token.DefaultRefreshAccessContextHelper
import com.jalnovo.sdk.internal.token.DefaultRefreshActionPlanner
import com.jalnovo.sdk.internal.token.DefaultTokenClient
import com.jalnovo.sdk.internal.token.DefaultTokenExchangeManager
import com.jalnovo.sdk.location.GeoProvider
import com.jalnovo.sdk.location.NullGeoProvider
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.internal.media.DefaultOnlineMediaClient
import com.jalnovo.sdk.internal.media.adengine.AdEngineClient
import com.jalnovo.sdk.internal.media.adengine.DefaultAdEngineClient
import com.jalnovo.sdk.internal.media.DefaultOnlineMediaClientBlocking
import com.jalnovo.sdk.internal.media.DefaultQOSPlaybackEventListener
import com.jalnovo.sdk.internal.media.DrmCapabilityProvider
import com.jalnovo.sdk.internal.media.PbsGenerator
import com.jalnovo.sdk.internal.media.drm.DefaultWidevineDrmProvider
import com.jalnovo.sdk.internal.media.drm.DrmRequestGenerator
import com.jalnovo.sdk.internal.configuration.DefaultNetworkConfigurationProvider
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.google.common.base.Optional
import com.jalnovo.sdk.media.DefaultMediaApi
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginApi
import com.jalnovo.sdk.plugin.PluginRegistry
import com.jalnovo.sdk.service.ErrorReasonAdapter
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.internal.networking.converters.ThrowableConverter
import com.jalvivik.core.networking.converters.shadow.gson.JodaTimeTypeAdapter
import com.bamtech.shadow.gson.GsonBuilder
import com.bamtech.shadow.gson.JsonObject
import com.bamtech.shadow.gson.JsonSerializer
import org.joda.time.DateTime
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.InMemorySessionInfoStorage
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.session.SessionState
import com.jalnovo.sdk.sockets.DefaultSocketApi
import com.jalnovo.sdk.sockets.SocketApi
import com.jalnovo.sdk.token.Grant
import com.jalvivik.core.logging.DefaultLogger
import com.jalvivik.core.networking.converters.RawBytesConverter
import com.jalvivik.core.networking.converters.moshi.LinkJsonAdapter
import com.jalvivik.core.networking.converters.moshi.MoshiConverter
import com.jalvivik.core.networking.converters.shadow.gson.GsonConverter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Provider
import okhttp3.OkHttpClient
import com.jalnovo.sdk.orchestration.common.Session as SessionInfo

/**
 * An SDK instance on Android: its session (device token until an account is authorized), the
 * session information, media, error cases and plugins. Made by [bootstrapper]; its parts are wired here.
 */
class SdkSession private constructor(
    context: Context,
    val configuration: BootstrapConfiguration,
    geoProvider: GeoProvider,
    mediaCapabilitiesProvider: MediaCapabilitiesProvider?
) : Session {

    /**
     * The application context is preferred, so the session does not hold on to an Activity;
     * storage, DRM requests and the QoS helpers keep this context.
     */
    companion object {
        /** Starts describing an SDK instance for [context]. */
        fun bootstrapper(context: Context, mediaCapabilitiesProvider: MediaCapabilitiesProvider?): Bootstrapper =
            Bootstrapper(context.applicationContext ?: context, mediaCapabilitiesProvider)
    }

    /** What an SDK instance needs: the app's API key, environment, configuration host and location. */
    class Bootstrapper internal constructor(
        private val context: Context,
        val mediaCapabilitiesProvider: MediaCapabilitiesProvider?
    ) {
        /**
         * Has no default; bootstrap throws until apiKey has been called.
         */
        private var apiKey: String? = null
        /**
         * When its setter is not called, each of these falls back to the production host and
         * environment, no location, and debug turned off.
         */
        private var configHostName: ConfigurationHostName = ConfigurationHostName.PROD
        private var environment: Environment = Environment.PROD
        private var geoProvider: GeoProvider = NullGeoProvider
        private var debugEnabled = false

        /**
         * Every setter returns this Bootstrapper so calls chain; calling the same setter again
         * overwrites the earlier value.
         */
        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun configHostName(hostName: ConfigurationHostName) = apply { configHostName = hostName }

        fun environment(environment: Environment) = apply { this.environment = environment }

        fun geoProvider(geoProvider: GeoProvider) = apply { this.geoProvider = geoProvider }

        fun debugEnabled(enabled: Boolean) = apply { debugEnabled = enabled }

        /** Makes the SDK instance; it starts getting its device token at once. */
        fun bootstrap(): Session {
            // requireNotNull throws IllegalArgumentException for a missing key before any network
            // object exists; debugEnabled sets both debug flags.
            val configuration = BootstrapConfiguration(
                apiKey = requireNotNull(apiKey) { "An API key is required" },
                applicationId = context.packageName,
                applicationName = context.applicationInfo.loadLabel(context.packageManager).toString(),
                applicationVersion = runCatching {
                    // A failed package lookup or a null versionName leaves applicationVersion
                    // empty instead of failing bootstrap.
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                }.getOrNull() ?: "",
                environment = environment,
                configHostName = configHostName,
                deviceAttributeProvider = DefaultDeviceAttributeProvider(context, NoAdvertisingIdProvider, null),
                sdkVersion = Version.NAME,
                debugEnabled = debugEnabled,
                enableDebugLogging = debugEnabled
            )
            // start runs only after the constructor has returned, so every property, including the
            // lazily reached errorManager, is in place before the first transaction is built.
            return SdkSession(context, configuration, geoProvider, mediaCapabilitiesProvider).also { it.start() }
        }
    }

    /** Used when the app provides no advertising id: none is sent. */
    private object NoAdvertisingIdProvider : AdvertisingIdProvider {
        override fun isSupported() = false
        override fun getLimitAdTrackingEnabled() = LimitAdTrackingEnabled.NOT_SUPPORTED
        override fun getId() = ""
        override fun getProviderName() = ""
    }

    /**
     * Shared by session info updates, DRM, the QoS listener, diagnostics, the socket processors
     * and plugins; init fills it with extensions and plugin APIs.
     */
    private val pluginRegistry = PluginRegistry()
    /**
     * One OkHttpClient for the session; DRM derives builders from it with newBuilder, which share
     * its connection pool and dispatcher.
     */
    private val client = OkHttpClient.Builder().build()
    /**
     * Moshi tries adapters in the order they were added, so the adapters for UUID, Joda time,
     * error reasons, data pairs and links win over the reflective Kotlin factory added last.
     */
    private val moshi = DefaultMoshiBuilderFactory.newBuilderInstance()
        .add(UUIDAdapter())
        .add(JodaTimeAdapter())
        .add(ErrorReasonAdapter())
        .add(DataPairAdapter())
        .add(LinkJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
    private val moshiConverter = MoshiConverter(moshi)

    /** Telemetry and service errors are written with Gson, which serializes any event payload. */
    private val gsonConverter = GsonConverter(
        GsonBuilder()
            .registerTypeHierarchyAdapter(Throwable::class.java, ThrowableConverter { errorManager })
            .registerTypeAdapter(DateTime::class.java, JodaTimeTypeAdapter())
            .registerTypeAdapter(StackTraceElement::class.java, JsonSerializer<StackTraceElement> { element, _, _ ->
                JsonObject().apply {
                    // Each stack frame is written as an object of class, method, file and line,
                    // rather than by Gson's reflection over its fields.
                    addProperty("declaringClass", element.className)
                    addProperty("methodName", element.methodName)
                    addProperty("fileName", element.fileName)
                    addProperty("lineNumber", element.lineNumber)
                }
            })
            .create()
    )
    /**
     * The same moshiConverter fills the second and fourth slots.
     */
    private val converters = ConverterProvider(gsonConverter, moshiConverter, RawBytesConverter(), moshiConverter)
    /**
     * Its log stream is forwarded to telemetry in init.
     */
    private val logger = DefaultLogger(configuration.debugEnabled)
    /**
     * A new random id for each SdkSession, handed to the edge log transaction so instances can be
     * told apart.
     */
    private val sdkInstanceId = UUID.randomUUID().toString()

    /**
     * Describes the app, device and SDK to every transaction and telemetry buffer that takes
     * baseData; correlation ids are always empty here.
     */
    private val baseData = object : BaseDustClientData {
        override val application = BaseDustClientData.Application(
            configuration.applicationId, configuration.applicationVersion, configuration.applicationName
        )
        // The build fields are read once, on first use; each null one becomes an empty string, and
        // the device type is always PHONE.
        override val device by kotlin.lazy {
            BaseDustClientData.Device(
                Build.BRAND ?: "", Build.MANUFACTURER ?: "", Build.MODEL ?: "", Build.PRODUCT ?: "",
                "Android ${Build.VERSION.RELEASE}", DeviceType.PHONE, null, null
            )
        }
        override val sdk = BaseDustClientData.Sdk(Version.NAME, "android")
        override val correlationIds: Map<String, String> = emptyMap()
    }

    /**
     * Fetches remote configuration through a converter built from converters; the token, GraphQL,
     * device, telemetry, DRM, media and socket parts below all take it.
     */
    private val configurationProvider: ConfigurationProvider = DefaultConfigurationProvider(
        configuration,
        DefaultConfigurationClient(ConfigurationConverterModule().provideConfigurationConverter(converters))
    )

    /**
     * Each get() runs the lambda and builds a new transaction, so every call path gets its own.
     * The lambda refers to errorManager, which is declared further down, so get() must not run
     * before construction ends.
     */
    internal val transactionProvider: Provider<ServiceTransaction> = Provider {
        DebugServiceTransaction(
            client, logger, converters, baseData,
            DefaultEdgeLogTransaction(logger, errorManager, sdkInstanceId, null)
        )
    }

    /**
     * Lazy, because gsonConverter and transactionProvider refer to it before this line; it is
     * itself handed transactionProvider and a new PublishSubject.
     */
    private val errorManager: DefaultErrorManager by kotlin.lazy {
        DefaultErrorManager(configurationProvider, transactionProvider, PublishSubject.create())
    }

    /** The error cases of failed calls. */
    val errorApi: ErrorApi by kotlin.lazy { DefaultErrorApi(transactionProvider, errorManager) }

    /**
     * The device manager and both GraphQL extension handlers share this one storage instance.
     */
    private val storage = SharedPreferencesStorage(
        context, configuration.apiKey, moshiConverter, gsonConverter
    )
    /**
     * The single holder of session state: authorizeWithGrant and logout set it directly, the
     * device helper and accessContextUpdater receive it, and both state getters read it.
     */
    private val stateProvider = DefaultInternalSessionStateProvider()
    private val graphQlManager = DefaultGraphQlManagerBlocking(configurationProvider, DefaultGraphQlClient(moshiConverter))
    /**
     * Session info is held by InMemorySessionInfoStorage, not in storage.
     */
    private val sessionInfoUpdater = DefaultSessionInfoUpdater(graphQlManager, InMemorySessionInfoStorage(), pluginRegistry)
    private val deviceManager = DefaultDeviceManager(
        configuration, storage,
        DefaultGraphQlDeviceManager(storage, graphQlManager, configuration, configurationProvider),
        GraphQlSDKExtensionHandler(storage, sessionInfoUpdater)
    )
    /**
     * Builds or reuses the device access context; logout calls it directly to go back to the
     * device token.
     */
    private val deviceHelper = DefaultDeviceAccessContextHelper(deviceManager, stateProvider, errorManager)
    private val tokenClient = DefaultTokenClient(configurationProvider, LocationResolver(geoProvider), converters)
    /**
     * The token holder of the session; it is handed to plugins as both AccessTokenProvider and
     * AccessContextUpdater and to the GraphQL, media, DRM, customer service and socket parts.
     */
    private val accessContextUpdater = DefaultAccessContextUpdater(
        stateProvider, deviceHelper, DefaultRefreshAccessContextHelper(tokenClient), DefaultRefreshActionPlanner()
    )
    /**
     * Used by authorizeWithGrant and by the socket's ExchangeRefreshTokenNode to exchange grants
     * using the device context.
     */
    private val tokenExchangeManager = DefaultTokenExchangeManager(tokenClient, deviceHelper, configurationProvider)
    private val sessionInfoExtension: SessionInfoExtension = DefaultSessionInfoExtension(accessContextUpdater, sessionInfoUpdater)
    /**
     * Renewal through the session API runs reauthorize.
     */
    private val sessionApi = DefaultSessionApi { reauthorize() }

    /**
     * The lambda picks the telemetry post-events link out of the configuration.
     */
    private val telemetryClient = DefaultTelemetryClient(configurationProvider, converters, { it.telemetry.getTelemetryPostEventsLink })
    /**
     * The QoS buffer, shared by the log sink, the QoS listener, DRM and the QoS extension; QoE and
     * Glimpse get buffers of their own in init.
     */
    private val dustBuffer = DustEventBuffer(transactionProvider, telemetryClient, configurationProvider)

    /** One QoE/QoS listener for the session, so the DRM and media clients share its playback state. */
    private val qosPlaybackEventListener by kotlin.lazy { DefaultQOSPlaybackEventListener(dustBuffer, baseData, transactionProvider, pluginRegistry, MonotonicTimestampProvider()) }

    /** Widevine DRM: capability, license links and offline licenses, with the session's token. */
    internal val widevineDrmProvider: DefaultWidevineDrmProvider by kotlin.lazy {
        // Its HTTP builders come from the shared client, its session-renewal transformer calls
        // reauthorize, and DrmRequestGenerator keeps its state in a private SharedPreferences
        // file.
        DefaultWidevineDrmProvider(
            DefaultNetworkConfigurationProvider("", client.newBuilder(), client.newBuilder(), transactionProvider),
            configurationProvider, converters, accessContextUpdater, dustBuffer, baseData, QOSNetworkHelper(context),
            RenewSessionTransformers { reauthorize() }, pluginRegistry,
            DrmRequestGenerator(context.getSharedPreferences("jalnovo_sdk", Context.MODE_PRIVATE)),
            Optional.of(qosPlaybackEventListener)
        )
    }

    /** Fetches media items (payloads) from the media service, with the session's token. */
    val mediaApi: MediaApi by kotlin.lazy {
        // Built on first access; DrmCapabilityProvider reads widevineDrmProvider at once, so
        // building the media API also builds DRM. Playback requests go through
        // qosPlaybackEventListener, and PbsGenerator also gets NoAdvertisingIdProvider.
        DefaultMediaApi(
            transactionProvider,
            DefaultOnlineMediaClient(
                DefaultOnlineMediaClientBlocking(
                    configurationProvider, converters, accessContextUpdater,
                    PbsGenerator(mediaCapabilitiesProvider, NoAdvertisingIdProvider),
                    qosPlaybackEventListener,
                    QOSNetworkHelper(context),
                    DrmCapabilityProvider(widevineDrmProvider),
                    errorManager,
                    moshiConverter
                )
            )
        )
    }

    /** GraphQL operations on the orchestration endpoint named by each operation's [com.jalnovo.sdk.graphql.EndpointIdentifier]. */
    private val graphQlApi: GraphQlApi = DefaultGraphQlApi(
        transactionProvider,
        DefaultApolloGraphQlManager(
            accessContextUpdater, accessContextUpdater, configurationProvider, DefaultApolloGraphQlClient(),
            RenewSessionTransformers { reauthorize() }, converters, GraphQlSDKExtensionHandler(storage, sessionInfoUpdater)
        )
    )

    /** The ad engine: sets the ad token of a playback. */
    internal val adEngineClient: AdEngineClient by kotlin.lazy { DefaultAdEngineClient(configurationProvider) }

    /** Turns event validation of the telemetry features on and off. */
    val diagnosticsApi: DiagnosticsApi by kotlin.lazy { DefaultDiagnosticsApi(pluginRegistry) }

    /** Support codes for customer service. */
    val customerServiceApi: CustomerServiceApi by kotlin.lazy {
        // Its manager gets the same transaction provider and reaches tokens through
        // accessContextUpdater.
        DefaultCustomerServiceApi(transactionProvider, CustomerServiceManager(transactionProvider, configurationProvider, accessContextUpdater))
    }

    /**
     * The edge socket: its client (plain or paired and encrypted), and the chain of processors of
     * the messages it receives (token refresh, licence release, app listeners, off-device login,
     * age verification).
     */
    val socketApi: SocketApi by kotlin.lazy {
        // The Provider puts off reading sessionInfoExtension until a handler or updater asks for
        // it.
        val sessionInfo = Provider { sessionInfoExtension }
        // One crypto object is shared by the socket client and the encrypted connection handler.
        val crypto = DefaultMessageCrypto(DefaultAndroidCryptoUtils())
        val subjectUpdater = EventSubjectUpdater(sessionInfo)
        // The connection event processor gets one encrypted and one unencrypted handler and
        // decides which one handles a connection.
        val client = DefaultSocketClient(
            configurationProvider, accessContextUpdater, accessContextUpdater, transactionProvider, stateProvider,
            MessageQueue(), subjectUpdater, EdgeMessageValidator(), crypto,
            DefaultSocketConnectionEventProcessor(
                EncryptedSocketConnectionEventHandler(configuration, configurationProvider, accessContextUpdater, sessionInfo, converters, crypto),
                UnencryptedSocketConnectionEventHandler(configuration, configurationProvider, accessContextUpdater, sessionInfo)
            )
        )
        // The token nodes get accessContextUpdater and tokenExchangeManager, and the nodes facing
        // plugins get pluginRegistry, so socket messages can update tokens and reach plugins.
        val chain = ChainComposer(
            NoOpNode(transactionProvider),
            TokenRefreshNode(accessContextUpdater, transactionProvider, sessionInfoExtension),
            ReleaseLicensesNode(transactionProvider, pluginRegistry),
            EmitterDispatchNode(),
            ExchangeRefreshTokenNode(transactionProvider, accessContextUpdater, tokenExchangeManager, pluginRegistry),
            AgeVerificationNode(transactionProvider, pluginRegistry)
        )
        // The client and the manager are handed the same subjectUpdater instance.
        DefaultSocketApi(transactionProvider, DefaultSocketManager(client, transactionProvider, chain, configurationProvider, subjectUpdater))
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so every non-lazy property
     * above is ready here, while the lazy APIs are still unbuilt.
     */
    init {
        // The Lazy wrapper puts off reading dustBuffer until the sink needs it.
        logger.watch().subscribe(DustLogSink(Lazy { dustBuffer }))
        // Registered under the raw Provider class, which is the key plugins must use to look up
        // the transaction provider.
        pluginRegistry.registerExtension(Provider::class.java, transactionProvider)
        pluginRegistry.registerExtension(ConfigurationProvider::class.java, configurationProvider)
        // accessContextUpdater is registered under two interfaces, so a plugin asking for either
        // gets the same instance.
        pluginRegistry.registerExtension(AccessTokenProvider::class.java, accessContextUpdater)
        pluginRegistry.registerExtension(AccessContextUpdater::class.java, accessContextUpdater)
        pluginRegistry.registerExtension(QOSEventBufferExtension::class.java, QOSEventBufferExtension(dustBuffer))
        // QoE and Glimpse events have buffers of their own, so diagnostics validates each feature apart.
        pluginRegistry.registerExtension(QOEEventBufferExtension::class.java, QOEEventBufferExtension(DustEventBuffer(transactionProvider, telemetryClient, configurationProvider)))
        pluginRegistry.registerExtension(GlimpseEventBufferExtension::class.java, GlimpseEventBufferExtension(DustEventBuffer(transactionProvider, telemetryClient, configurationProvider)))
        // sessionApi goes into both tables, as an extension and as a plugin API.
        pluginRegistry.registerExtension(SessionApi::class.java, sessionApi)
        pluginRegistry.registerPluginApi(SessionApi::class.java, sessionApi)
        // graphQlApi is only a plugin API, reached through getPluginApi.
        pluginRegistry.registerPluginApi(GraphQlApi::class.java, graphQlApi)
    }

    /** Gets the device token in the background, so the state leaves Initializing. */
    private fun start() {
        // The subscription is not kept, and the empty callbacks drop any error instead of passing
        // it to RxJava's global error handler.
        accessContextUpdater.getAccessContext(transactionProvider.get())
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /** The session's state now. */
    val currentSessionState: SessionState
        get() = stateProvider.currentInternalSessionState.toSessionState()

    /** The session's states, the current one first. */
    fun watchSessionState(): Observable<SessionState> =
        stateProvider.watchInternalSessionState().map { it.toSessionState() }

    /** The session information (device, location, entitlements); the stored one if [preferLocal]. */
    fun getSession(preferLocal: Boolean = false): Single<SessionInfo> =
        sessionInfoExtension.getSession(transactionProvider.get(), preferLocal)

    /**
     * Signs the account of [grant] in: exchanges it (with the device token) for the account's
     * token. Blocks until done.
     */
    fun authorizeWithGrant(grant: Grant) {
        // One transaction covers the exchange and the session info update that follows.
        val transaction = transactionProvider.get()
        // A Jwt grant is exchanged as the jwt subject token type; every other grant kind uses the
        // device type.
        val tokenType = if (grant is Grant.Jwt) SubjectTokenTypes.DEFAULT.getValue("jwt") else SubjectTokenTypes.DEFAULT.getValue("device")
        val context = try {
            // Blocks the calling thread until the exchange finishes; authorize offers the same
            // work as a Completable that runs when subscribed.
            tokenExchangeManager.exchangeAccountGrant(transaction, grant.assertion, tokenType).blockingGet()
        } catch (e: RuntimeException) {
            // blockingGet wraps a ServiceException (a checked Throwable); the caller gets it as is.
            throw (e.cause as? ServiceException) ?: e
        }
        // State becomes LoggedIn only after a successful exchange; an error thrown above leaves
        // the previous state in place.
        stateProvider.setInternalSessionState(InternalSessionState.LoggedIn(context))
        // The local session info is then refreshed with the account's new token, again blocking
        // the caller.
        sessionInfoUpdater.updateLocalSessionBlocking(transaction, context.accessToken)
    }

    /** [authorizeWithGrant] as a Completable, run when subscribed. */
    fun authorize(grant: Grant): Completable = Completable.fromAction { authorizeWithGrant(grant) }

    /** Signs the account out: the session goes back to the device token. */
    fun logout(): Completable = Completable.fromAction {
        // State goes to Initializing and session info is cleared before the device context is
        // fetched, so watchers see Initializing during the switch.
        stateProvider.setInternalSessionState(InternalSessionState.Initializing)
        sessionInfoUpdater.clear()
    }.andThen(Completable.defer { deviceHelper.getOrCreateDeviceContext(transactionProvider.get()).ignoreElement() })

    /** Gets a fresh token for the session. */
    fun reauthorize(): Completable = Completable.defer {
        // defer builds the call on each subscription, so every renewal gets a new transaction.
        accessContextUpdater.getOrUpdate(transactionProvider.get(), true).ignoreElement()
    }

    /** Turns the plugin [type] on, with [extra] for it. */
    fun <EXTRA> initializePlugin(type: Class<out Plugin<EXTRA>>, extra: EXTRA) {
        // The plugin class needs a constructor without arguments, and reflection errors reach the
        // caller; initialize gets the registry, where init registered the core services.
        type.getDeclaredConstructor().newInstance().initialize(pluginRegistry, extra)
    }

    /** The API a plugin registered for [type]. */
    fun <T : PluginApi> getPluginApi(type: Class<T>): T = pluginRegistry.getPluginApi(type)
}

/*
 * Wraps an SDK session so that media fetches, content searches and session lookups run only after
 * the session has been brought to LoggedIn with a JWT grant. Each authorized call goes through
 * bamAsync. bamAsync first runs auth, which logs out, authorizes or waits on initialization as the
 * current state requires. It then turns the call's RxJava Single into a coroutine result through
 * suspendSingle. A service error whose cached case names include an auth error forces a logout
 * and, by default, one retry. The device id is cached after its first lookup and is sent with
 * every JWT request, and toMediaPlaybackException maps SDK and other failures onto playback error
 * types.
 */
package mlb.atbat.auth

import android.app.Application

import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.configuration.Environment
import com.jalnovo.sdk.content.ContentApi
import com.jalnovo.sdk.content.ContentPlugin
import com.jalnovo.sdk.content.ContentPluginExtra
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.content.GraphQlResponseConverter
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.MediaPreferences
import com.jalnovo.sdk.media.PlaybackSession
import com.jalnovo.sdk.media.adapters.exoplayer.DefaultExoMediaCapabilitiesProvider
import com.jalnovo.sdk.media.adapters.exoplayer.ExoPlayerAdapter
import com.jalnovo.sdk.orchestration.common.Location
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.SessionState
import com.jalnovo.sdk.token.Grant
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.lang.reflect.Type
import java.util.NoSuchElementException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.core.R
import mlb.atbat.data.datasource.SdkHelper
import mlb.atbat.data.model.bam.BamSearchResult
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.exception.AtBatAuthenticationException
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.Airing
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.session.JwtRepository
import mlb.atbat.media.player.BamSdkGameStreamElement
import mlb.atbat.util.AtBatLocation
import mlb.atbat.util.PerformanceTrace
import mlb.atbat.util.SharedPreferencesManager

import timber.log.Timber

/**
 * Implements SdkHelper over MediaItem. The instance owns the session-state subscription, the
 * lazily built content API and the cached device id, and a billing transaction observer logs the
 * session out.
 */
@Suppress("TooManyFunctions")
@OpenForTesting
class BamSdkHelper(
    internal val sdkSession: SdkSession,
    private val jwtRepository: JwtRepository,
    private val searchPath: String,
    billingRepository: BillingRepository
) : SdkHelper<MediaItem> {

    /**
     * Holds the ad and error constants used by the calls below, plus the factory that bootstraps
     * the SDK session before the helper is built.
     */
    companion object {
        /**
         * Passed as preferredAdPartner in the media preferences that fetch builds.
         */
        const val DFP = "dfp"
        const val ERROR_CODE_INVALID_GRANT = "invalid_grant"
        const val GAM_POD = "gam_pod"
        /**
         * With the default of 1, bamAsync makes at most two attempts: the first logs "attempt 1 of
         * 2" with retry 1, and the retry logs "attempt 2 of 2" with retry 0.
         */
        const val RETRY_MAX_DEFAULT = 1

        /**
         * If any case name that errorApi matches to a ServiceException is in this list, bamAsync
         * logs out and retries. Service errors matching none of these names are rethrown at once.
         */
        val authErrors = listOf(
            "authenticationExpired",
            "authorizationExpired",
            "authorizationInvalidated", // this is telling us we need to re-auth
            "authenticationRequired"
        )
        /**
         * Builds a helper with a freshly bootstrapped session. If the remote config flag is set,
         * the stored SDK preferences are cleared first, so bootstrapping never sees them.
         */
        fun create(
            application: Application,
            atbatLocation: AtBatLocation,
            jwtRepository: JwtRepository,
            billingRepository: BillingRepository,
            remoteConfigRepository: RemoteConfigRepository
        ): BamSdkHelper {
            if (remoteConfigRepository.getBoolean(RemoteConfigKey.BAM_SDK_DATA_CLEAR)) {
                SharedPreferencesManager.clearBamSdkPerferences(application)
            }
            // createNewSession returns the general Session type, so the cast throws
            // ClassCastException if the bootstrapper returns anything other than an SdkSession.
            val session = createNewSession(application, atbatLocation) as SdkSession
            // The search path comes from a string resource and is reused for every content search
            // this instance makes.
            val searchPath = application.getString(R.string.content_api_search_path)
            return BamSdkHelper(session, jwtRepository, searchPath, billingRepository)
        }

        /**
         * Configures the bootstrapper's API key, config host, environment and optional geo
         * provider, then bootstraps. The environment comes from a value stored in shared
         * preferences.
         */
        private fun createNewSession(
            application: Application,
            atbatLocation: AtBatLocation
        ): com.jalnovo.sdk.Session {
            val bootstrapper = SdkSession.bootstrapper(
                application,
                DefaultExoMediaCapabilitiesProvider(application)
            )
            val environment: Environment
            val environmentName = SharedPreferencesManager.getString(
                application,
                R.string.bamsdk_env_pref_key,
                R.string.bamsdk_env_pref_default
            )
            // Only a stored name exactly equal to the QA environment name selects the QA key, the
            // DEV config host and Environment.QA. Any other stored value falls through to the
            // production settings.
            if (environmentName == application.getString(R.string.environment_name_qa)) {
                bootstrapper.apiKey(application.getString(R.string.bam_sdk_api_key_qa))
                bootstrapper.configHostName(ConfigurationHostName.DEV) // Responsible for configuration url
                environment = Environment.QA
            } else {
                bootstrapper.apiKey(application.getString(R.string.bam_sdk_api_key_prod))
                bootstrapper.configHostName(ConfigurationHostName.PROD)
                environment = Environment.PROD
            }
            // The geo provider is only registered when the location helper reports support;
            // otherwise the bootstrapper gets none.
            if (atbatLocation.locationSupported) {
                bootstrapper.geoProvider(atbatLocation)
            }
            bootstrapper.environment(environment)
            Timber.i("[BAMSTATE] Bootstrapping BamSDK")
            return bootstrapper.bootstrap()
        }
    }

    /**
     * Holds the subscription to session-state changes made in init.
     */
    private val disposableHandle: Disposable
    /**
     * Backing cache for contentApi, null until the first access initializes the content plugin.
     */
    private var _contentApi: ContentApi? = null
    /**
     * On first read this initializes the content plugin with a Gson converter and caches the API.
     * Later reads return the cached API, so the plugin is initialized once per instance.
     */
    private val contentApi: ContentApi
        get() {
            if (_contentApi == null) {
                val gson = Gson()
                // Deserializes content responses with Gson
                val converter = object : GraphQlResponseConverter {
                    // Gson reads the response into a GraphQlResponse of the requested type.
                    override fun <T> deserialize(json: String, type: Type): GraphQlResponse<T> =
                        gson.fromJson(json, TypeToken.getParameterized(GraphQlResponse::class.java, type).type)

                    // Serializes outgoing models with the same Gson instance the deserializer
                    // uses.
                    override fun <T> serialize(model: T): String = gson.toJson(model)
                }
                val contentPluginExtra = ContentPluginExtra(converter)
                // The plugin has to be initialized with the converter before getPluginApi can
                // return its ContentApi.
                sdkSession.initializePlugin(ContentPlugin::class.java, contentPluginExtra)
                _contentApi = sdkSession.getPluginApi(ContentApi::class.java)
            }
            return _contentApi as ContentApi
        }

    /**
     * Last state pushed by watchSessionState. The auth checks below read
     * sdkSession.currentSessionState directly instead.
     */
    private var sessionState: SessionState? = null

    init {
        // Every observed billing transaction logs the SDK session out. The next bamAsync call then
        // runs auth against the new, non-logged-in state and authorizes again.
        billingRepository.addTransactionObserver {
            logout()
        }
        disposableHandle =
            sdkSession.watchSessionState().subscribe { state ->
                Timber.i("[BAMSTATE] Session State Changed: $state")
                sessionState = state
            }
    }

    /**
     * Read from the session on every access rather than cached.
     */
    val mediaApi: MediaApi
        get() = sdkSession.mediaApi
    /**
     * Cache for the device id, filled by getDeviceId or recoverFromFailedDeviceId and reused by
     * every later JWT request.
     */
    private var deviceId: String? = null

    /**
     * Creates the playback session directly, with no auth step, so callers must have authorized
     * through another call first.
     */
    fun createPlaybackSession(exoPlayerAdapter: ExoPlayerAdapter): PlaybackSession {
        return mediaApi.createPlaybackSession(exoPlayerAdapter)
    }

    /**
     * True only while the session's current state is LoggedIn. AuthenticationExpired and
     * Initializing both count as not authenticated.
     */
    override fun isAuthenticated(): Boolean {
        return sdkSession.currentSessionState is SessionState.LoggedIn
    }

    /**
     * Goes through getBamSdkSessionInfo, so this may authorize the session before the location is
     * returned.
     */
    suspend fun getLocation(authTokenProvider: AuthTokenProvider?): Location {
        Timber.d("Getting location")
        val location = getBamSdkSessionInfo(authTokenProvider).location
        Timber.d("Session Info Returned Location: ${location.zipCode}")
        return location
    }

    /**
     * Builds a descriptor asking for ad-partner asset insertion, with only the preferred ad
     * partner set among the media preferences, and fetches it through bamAsync.
     */
    override suspend fun fetch(mediaDescriptor: Airing, authTokenProvider: AuthTokenProvider?): MediaItem {
        // Requests ad-partner insertion with DFP as the ad partner.
        val descriptor = MediaDescriptor(
            uri = mediaDescriptor.uri,
            mediaId = mediaDescriptor.mediaId,
            insertionStrategy = AssetInsertionStrategy.ADPARTNER,
            mediaPreferences = MediaPreferences(null, null, null, null, null, null, preferredAdPartner = DFP, null, null, null)
        )
        // Runs under bamAsync, so an auth-type service error causes a logout and a second fetch.
        return bamAsync(authTokenProvider) {
            mediaApi.fetch(descriptor)
        }
    }

    /**
     * Searches the configured path for content whose partnerProgramId equals gamePk, across the
     * two named indexes with media rights labels applied. A null data result becomes an empty
     * BamSearchResult.
     */
    override suspend fun search(
        gamePk: Int,
        authTokenProvider: AuthTokenProvider?
    ): BamSearchResult {
        // Kept as a lambda rather than a Single, so that each bamAsync attempt builds a new
        // request after any logout instead of resubscribing to one built earlier.
        val single = {
            contentApi.searchApi.search(
                BamSearchResult::class.java,
                searchPath,
                mapOf(
                    "must" to listOf(
                        mapOf(
                            "values" to listOf(gamePk),
                            "attributeName" to "partnerProgramId"
                        )
                    ),
                    "index" to "mlbtv_global,mlbtv_in_market_all",
                    "applyEsniMediaRightsLabels" to true
                )
            ).map { it.data }
        }
        Timber.d("[BAMSTATE] Search auth provider is $authTokenProvider")
        // With no token provider the search skips auth and retry entirely and runs on whatever
        // state the session is in. With a provider it goes through bamAsync.
        return if (authTokenProvider == null) {
            suspendSingle(single())
        } else {
            bamAsync(authTokenProvider) { single() }
        } ?: BamSearchResult(emptyList()) // returning an empty list if null
    }

    /**
     * Moves the session toward LoggedIn according to its current state. LoggedIn returns at once,
     * AuthenticationExpired logs out then authorizes, and LoggedOut authorizes. Initializing waits
     * and then re-checks; any other state throws.
     */
    private suspend fun auth(authTokenProvider: AuthTokenProvider?) {
        // Check to see if we are in a usable state
        when (sdkSession.currentSessionState) {
            is SessionState.LoggedIn -> {
                Timber.d("[BAMSTATE] Sdk is already logged in")
                return
            }
            is SessionState.AuthenticationExpired -> {
                Timber.i("[BAMSTATE] AuthenticationExpired, logging out")
                // An expired session is logged out before a new grant is applied, so authorization
                // starts from the logged-out state.
                suspendCompletable(sdkSession.logout())
                Timber.i("[BAMSTATE] Session logged out completed, authorizing now")
                authorizeBamSdk(authTokenProvider)
            }
            is SessionState.LoggedOut -> {
                Timber.i("[BAMSTATE] Logged out, authorizing now")
                authorizeBamSdk(authTokenProvider)
            }
            is SessionState.Initializing -> {
                Timber.i("[BAMSTATE] Session is not in a usable state ${sdkSession.currentSessionState::class.simpleName}, waiting for update first")
                // Gives the session a chance to leave Initializing on its own. It waits up to 2000
                // ms for getSession(false), then up to the default 5000 ms for the first state
                // that is not Initializing. Any failure, including either timeout, triggers
                // reauthorize instead.
                coroutineScope {
                    // Before reauthing, try getting the session, maybe it updates on it's own
                    try {
                        // This timeout throws TimeoutCancellationException, which the Throwable
                        // catch below turns into a reauthorize call.
                        suspendSingleWithTimeout(sdkSession.getSession(false), 2000)
                        suspendSingleWithTimeout(
                            sdkSession.watchSessionState()
                                .filter { it !is SessionState.Initializing }
                                .firstOrError()
                        )
                    } catch (t: Throwable) {
                        Timber.d("[BAMSTATE] initialization timed out, reauth")
                        suspendCompletable(sdkSession.reauthorize())
                    }
                }
                Timber.d("[BAMSTATE] BamSDK initialization complete")
                // Re-checks the state after waiting or reauthorizing. If the session is still
                // Initializing, the wait repeats.
                auth(authTokenProvider)
            }
            else -> {
                // bamAsync wraps this exception again, as the cause of another UnknownAuthError
                // with the message "UNABLE TO AUTHENTICATE".
                throw AtBatAuthenticationException.UnknownAuthError(
                    "SdkAuthorization Error: ${sdkSession.currentSessionState}"
                )
            }
        }
    }

    /**
     * Gets a JWT for the provider and device, wraps it in a JWT grant and authorizes the session
     * with it on the IO dispatcher. Failures in either step are logged and rethrown unchanged to
     * auth.
     */
    private suspend fun authorizeBamSdk(authTokenProvider: AuthTokenProvider?) {
        var jwtToken = try {
            Timber.i("[BAMSTATE] Attempting to authorize a new session, fetching JWT token")
            getJwtToken(authTokenProvider)
        } catch (authEx: Throwable) {
            Timber.w("[BAMSTATE] Unable to fetch JWT token, unable to continue authorizing session")
            throw authEx
        }
        Timber.i("[BAMSTATE] Fetched a new JWT token, authorizing session")
        try {
            var grant = Grant.Jwt.create(jwtToken) // todo check errors
            // The grant authorization is moved onto the IO dispatcher rather than run on the
            // caller's dispatcher.
            withContext(Dispatchers.IO) {
                sdkSession.authorizeWithGrant(grant)
            }
            Timber.i("[BAMSTATE] Session authorization completed successfully")
        } catch (authEx: Throwable) {
            Timber.w(authEx, "[BAMSTATE] Unable to authorize using new JWT token")
            throw authEx
        }
    }

    /**
     * Fetches the session info through bamAsync, with the whole call, including any authorization
     * and retry, inside the performance trace.
     */
    suspend fun getBamSdkSessionInfo(authTokenProvider: AuthTokenProvider?): Session {
        val performanceTrace = PerformanceTrace("get_bam_session_info")
        performanceTrace.start()
        Timber.d("Getting sessionInfo ${sdkSession.currentSessionState}")
        val session = bamAsync(authTokenProvider) {
            sdkSession.getSession()
        }
        performanceTrace.stop()
        return session
    }

    /**
     * The session id reported to callers is the SDK device id, so it shares the device id cache
     * and its recovery path.
     */
    override suspend fun getSessionId(): String {
        return getDeviceId()
    }

    private suspend fun bamSdkLogout() {
        Timber.i("[BAMSTATE] Forcing bamSdkLogout before continuing")
        suspendCompletable(sdkSession.logout())
    }

    /**
     * Also reached from the billing transaction observer set up in init.
     */
    override suspend fun logout() {
        bamSdkLogout()
    }

    /**
     * Returns the live state from the session rather than the cached sessionState field.
     */
    fun getStatus(): SessionState {
        return sdkSession.currentSessionState
    }

    /**
     * The JWT request needs the device id. Getting it may itself log out and reauthorize the
     * session on its first call.
     */
    private suspend fun getJwtToken(authTokenProvider: AuthTokenProvider?): String = withContext(Dispatchers.IO) {
        jwtRepository.getJwtToken(authTokenProvider!!, getDeviceId())
    }

    /**
     * bamAsync is a wrapper around our BAM suspend call, it attempts a recovery if service error is thrown
     */
    private suspend fun <T> bamAsync(authTokenProvider: AuthTokenProvider?, retry: Int = RETRY_MAX_DEFAULT, call: () -> Single<out T>): T {
        // The numbering is derived from retry: with the default of 1, retry 1 logs "attempt 1 of
        // 2" and retry 0 logs "attempt 2 of 2".
        Timber.tag("GSTREAM:DSS").v("[BAMSTATE] Authorize the BamSDK attempt ${(RETRY_MAX_DEFAULT + 1) - retry} of ${RETRY_MAX_DEFAULT + 1}")
        // auth will check to see if we need to auth before calling the function
        try {
            auth(authTokenProvider)
        } catch (e: Exception) {
            // Every auth failure reaches callers as UnknownAuthError. toMediaPlaybackException
            // maps that type to NoAbility.
            throw AtBatAuthenticationException.UnknownAuthError("UNABLE TO AUTHENTICATE", e)
        }

        return try {
            // call() is invoked again on every attempt, so each attempt subscribes to a new
            // Single.
            suspendSingle(call())
        } catch (t: Throwable) {
            Timber.tag("GSTREAM:DSS").w(t, "[BAMSTATE] bamAsync failed - Will Attempt recovery $retry more times")
            if (t is ServiceException) {
                // Looks up the SDK's cached case names for this error and retries only if at least
                // one of them is in authErrors.
                val handleAuthErrors = sdkSession.errorApi.getCachedMatchingCases(t).any { authErrors.contains(it) }
                if (!handleAuthErrors) {
                    Timber.tag("GSTREAM:DSS").w("[BAMSTATE] Service failure when trying to make a call, not retrying")
                    throw t
                }
                // Example: the first attempt, with retry 1, fails with a case of
                // authorizationExpired, so the session is logged out and the call repeats with
                // retry 0. If that attempt fails the same way, the error is rethrown.
                if (retry > 0) {
                    // force logout from BAM SDK to force a bamSdkAuth before the request
                    bamSdkLogout()
                    // In the recursive call, auth sees the logged-out session and authorizes with
                    // a fresh JWT before the call runs again.
                    bamAsync(authTokenProvider, retry - 1, call)
                } else {
                    Timber.tag("GSTREAM:DSS").w("[BAMSTATE] Service failure when trying to make a call, not retrying")
                    throw t
                }
            } else {
                Timber.tag("GSTREAM:DSS").w("[BAMSTATE] Service failure when trying to make a call, not retrying")
                throw t
            }
        }
    }

    /**
     * Returns the cached id when there is one. Otherwise it reads the device id from
     * getSession(true). A null id or any failure falls through to one logout-and-reauthorize
     * recovery.
     */
    private suspend fun getDeviceId(): String {
        if (deviceId != null) return deviceId!!
        return try {
            deviceId = suspendSingle(sdkSession.getSession(true)).device.id
            // A null id is turned into an exception so that the catch below sends it to recovery
            // like any other failure.
            deviceId ?: throw IllegalStateException("Device ID is empty")
        } catch (t: Throwable) {
            Timber.w(t, "[BAMSTATE] Well damn... could not get the device id, attempting recovery")
            // wow...failed to get the sessionInfo, we are in bad shape...
            // let's assume the worst, that our token is expired and we need to reauth before proceeding
            recoverFromFailedDeviceId()
        }
    }

    /**
     * Logs out, reauthorizes, then reads the device id again. Any failure in this second try,
     * including a null id, becomes a SessionInfoError.
     */
    private suspend fun recoverFromFailedDeviceId(): String {
        return try {
            // Completable.defer builds the reauthorize Completable only when logout has completed
            // and it is subscribed, so the two steps run strictly in order.
            suspendCompletable(sdkSession.logout().andThen(Completable.defer { sdkSession.reauthorize() }))
            // now that we have reauthed, try it all over again
            deviceId = suspendSingle(sdkSession.getSession(true)).device.id
            deviceId ?: throw IllegalStateException("Device ID is empty")
        } catch (t: Throwable) {
            Timber.e(t, "[BAMSTATE] *** Unable to recover from a failed device id ***")
            throw AtBatAuthenticationException.SessionInfoError("Failed to get the device id AND recover", t)
        }
    }

    /**
     * Maps a failure to a playback exception, carrying the stream element's gamePk and mediaId
     * when one is given. The message argument only affects non-service errors; service errors use
     * fixed text plus the throwable's message.
     */
    internal fun toMediaPlaybackException(throwable: Throwable, message: String? = null, streamElement: BamSdkGameStreamElement? = null): MediaPlaybackException =
        when {
            throwable is ServiceException -> {
                when {
                    // The case checks run in this fixed order and the first match wins. For
                    // example, an error matching both blackout and notEntitled becomes a
                    // BlackoutError.
                    sdkSession.errorApi.getCachedMatchingCases(throwable).contains("streamConcurrencyViolation") -> {
                        MediaPlaybackException.ConcurrencyError(
                            errorCause = "[MLBTV] BAMSDK Concurrency ServiceException encountered. ${throwable.message}",
                            cause = throwable,
                            source = MediaPlaybackException.ErrorSource.BAM,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement
                        )
                    }
                    sdkSession.errorApi.getCachedMatchingCases(throwable).contains("blackout") -> {
                        MediaPlaybackException.BlackoutError(
                            errorCause = "[MLBTV] BAMSDK Blackout ServiceException encountered. ${throwable.message}",
                            cause = throwable,
                            source = MediaPlaybackException.ErrorSource.BAM,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement
                        )
                    }
                    sdkSession.errorApi.getCachedMatchingCases(throwable).contains("networkConnectionError") -> {
                        MediaPlaybackException.NetworkError(
                            errorCause = "[MLBTV] BAMSDK Network error. ${throwable.message}",
                            cause = throwable,
                            source = MediaPlaybackException.ErrorSource.BAM,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement
                        )
                    }
                    // The blocked-account, expired-authorization and not-entitled cases all map to
                    // NoAbility, told apart only by their message text.
                    sdkSession.errorApi.getCachedMatchingCases(throwable).contains("authenticationBlocked") -> {
                        MediaPlaybackException.NoAbility(
                            errorCause = "[MLBTV] BAMSDK account has been blocked due to account restrictions ${throwable.message}",
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                    // authorizationExpired is also one of the authErrors that bamAsync retries on.
                    sdkSession.errorApi.getCachedMatchingCases(throwable).contains("authorizationExpired") -> {
                        MediaPlaybackException.NoAbility(
                            errorCause = "[MLBTV] BAMSDK Could not reauthorize before making request ${throwable.message}",
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                    sdkSession.errorApi.getCachedMatchingCases(throwable).contains("notEntitled") -> {
                        MediaPlaybackException.NoAbility(
                            errorCause = "[MLBTV] BAMSDK user is not entitled. ${throwable.message}",
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                    else -> {
                        // A ServiceException whose cases match none of the names above becomes a
                        // GenericError, and its message is not included.
                        MediaPlaybackException.GenericError(
                            errorCause = "[MLBTV] BAMSDK Unknown ServiceException encountered",
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                }
            }
            else -> {
                // An explicit message replaces the throwable's localized message as the error
                // cause.
                val developerMessage = if (message == null) {
                    throwable.localizedMessage
                } else {
                    message
                }

                when (throwable) {
                    is IllegalAccessException -> {
                        // IllegalAccessException and NoSuchElementException both map to
                        // GameStreamDataError.
                        MediaPlaybackException.GameStreamDataError(
                            errorCause = developerMessage,
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                    is NoSuchElementException -> {
                        MediaPlaybackException.GameStreamDataError(
                            errorCause = developerMessage,
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                    is AtBatAuthenticationException.UnknownAuthError -> {
                        // This catches the auth failures that bamAsync wraps as UnknownAuthError.
                        MediaPlaybackException.NoAbility(
                            errorCause = developerMessage,
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                    else -> {
                        // Any other non-service throwable becomes an UnexpectedError.
                        MediaPlaybackException.UnexpectedError(
                            errorCause = developerMessage,
                            cause = throwable,
                            gamePk = streamElement?.gamePk?.toString(),
                            mediaId = streamElement?.mediaId,
                            streamElement = streamElement,
                            source = MediaPlaybackException.ErrorSource.BAM
                        )
                    }
                }
            }
        }

    /**
     * Subscribes to the Single and resumes the coroutine with its success value or error.
     * Cancelling the coroutine, for example by withTimeout, disposes the subscription so the Rx
     * work is dropped.
     */
    suspend fun <T> suspendSingle(single: Single<T>): T = suspendCancellableCoroutine { continuation ->
        val disposable: Disposable = single.subscribe(
            { result -> continuation.resume(result) },
            { error -> continuation.resumeWithException(error) }
        )
        continuation.invokeOnCancellation {
            disposable.dispose()
        }
    }

    /**
     * Runs suspendSingle under a timeout in milliseconds. On expiry withTimeout throws
     * TimeoutCancellationException, and the resulting cancellation disposes the subscription.
     */
    suspend fun <T> suspendSingleWithTimeout(single: Single<T>, timeout: Long = 5000): T {
        var t: T? = null
        withTimeout(timeout) {
            t = suspendSingle(single)
        }
        return t ?: throw RuntimeException("Timeout reached before value set!")
    }

    /**
     * Turns the Completable into a Single that emits true on completion. The result is discarded,
     * so callers only wait for completion or get its error.
     */
    suspend fun suspendCompletable(completable: Completable) {
        suspendSingle(completable.toSingleDefault(true))
    }
}

package com.jalnovo.sdk.session

import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.plugin.PluginApi
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleTransformer

/** Lets listeners follow events of type [T]. */
interface EventEmitter<T> {
    fun addEventHandler(handler: (T) -> Unit)

    fun removeEventHandler(handler: (T) -> Unit)
}

/** The state of the SDK's session, as the app sees it. */
sealed class SessionState {
    /** The SDK is still getting its device token. */
    object Initializing : SessionState()

    /** Nobody is signed in; the device token is in use. */
    object LoggedOut : SessionState()

    /** An account is signed in. */
    object LoggedIn : SessionState()

    /** The account's authorization ended; log out and authorize again. */
    object AuthenticationExpired : SessionState()

    /** The SDK could not get a device token: [error]. */
    class Failed(val error: Throwable) : SessionState()

    override fun toString(): String = javaClass.simpleName
}

/** The session of the SDK: its state and the events about it. */
interface SessionApi : PluginApi {
    val onSessionChanged: EventEmitter<SessionChangedEvent>
    val onFeatureFlagsChanged: EventEmitter<FeatureFlagsChangedEvent>
    val onAgeVerificationChanged: EventEmitter<AgeVerificationChangedEvent>
    val onOffDeviceTokenRefreshed: EventEmitter<OffDeviceTokenRefreshedEvent>
}

/** Emits the session events to the app. */
open class DefaultSessionApi(private val reauthorizer: () -> io.reactivex.Completable = { io.reactivex.Completable.complete() }) : SessionApi {
    /** Gets a new token for the session (e.g. after the account's rights changed). */
    fun reauthorize(): io.reactivex.Completable = reauthorizer()

    override val onSessionChanged = RawEmitter<SessionChangedEvent>()
    override val onFeatureFlagsChanged = RawEmitter<FeatureFlagsChangedEvent>()
    override val onAgeVerificationChanged = RawEmitter<AgeVerificationChangedEvent>()
    override val onOffDeviceTokenRefreshed = RawEmitter<OffDeviceTokenRefreshedEvent>()
}

/** The session information of the orchestration service (device, location, entitlements). */
interface SessionInfoExtension {
    fun getSession(transaction: ServiceTransaction, preferLocal: Boolean = false): Single<Session>

    fun getFeatureFlags(): Maybe<Map<String, Any>>

    fun getOfflineFallbackData(): OfflineFallbackData
}

data class SessionChangedEvent(val oldSession: Session?, val newSession: Session?)

data class FeatureFlagsChangedEvent(val oldFlags: Map<String, Any>?, val newFlags: Map<String, Any>?)

data class AgeVerificationChangedEvent(
    val deviceId: String,
    val accountId: String,
    val profileId: String,
    val errorCode: String?,
    val timestamp: String,
    val flowType: AgeVerificationFlowType
)

/** An off-device login refreshed the token; [error] if that failed. */
data class OffDeviceTokenRefreshedEvent(val error: Throwable?)

/** The session and feature flags as last stored. */
data class CachedSessionData(val session: Session, val featureFlags: Map<String, Any>?)

/** What is known offline about the session: its entitlements and location. */
data class OfflineFallbackData(val entitlements: List<String>, val inSupportedLocation: Boolean?)

/** Where the session information is kept between calls. */
interface SessionInfoStorage {
    fun load(): CachedSessionData?

    fun save(data: CachedSessionData)

    fun clearSession()

    fun getOfflineFallbackData(): OfflineFallbackData
}

/** Keeps the session information in memory. */
class InMemorySessionInfoStorage : SessionInfoStorage {
    @Volatile
    private var data: CachedSessionData? = null

    override fun load(): CachedSessionData? = data

    override fun save(data: CachedSessionData) {
        this.data = data
    }

    override fun clearSession() {
        data = null
    }

    override fun getOfflineFallbackData(): OfflineFallbackData =
        OfflineFallbackData(data?.session?.entitlements.orEmpty(), data?.session?.inSupportedLocation)
}

/**
 * Retries a call once after renewing the session's token, when it failed because the token
 * expired.
 */
open class RenewSessionTransformers(private val renew: (ServiceTransaction) -> io.reactivex.Completable) {
    fun <T> singleRenewSession(transaction: ServiceTransaction): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.onErrorResumeNext { error: Throwable ->
            if (error is com.jalnovo.sdk.service.UnauthorizedException) renew(transaction).andThen(upstream) else Single.error(error)
        }
    }
}

package com.jalnovo.sdk.internal.session

import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.OfflineFallbackData
import com.jalnovo.sdk.session.SessionState
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime

/** The session's state with the token that goes with it. */
sealed class InternalSessionState {
    open val accessContext: AccessContext? get() = null

    object Initializing : InternalSessionState()

    /** The device token is in use. */
    data class LoggedOut(override val accessContext: AccessContext) : InternalSessionState()

    /** An account's token is in use. */
    data class LoggedIn(override val accessContext: AccessContext) : InternalSessionState()

    /** The account's token can no longer be refreshed. */
    data class AuthenticationExpired(override val accessContext: AccessContext?) : InternalSessionState()

    /** Getting the device token failed [attempts] times, last at [time]. */
    data class Failed(val exception: ServiceException, val attempts: Int = 1, val time: DateTime = DateTime.now()) : InternalSessionState()

    /** The state the app sees. */
    fun toSessionState(): SessionState = when (this) {
        is Initializing -> SessionState.Initializing
        is LoggedOut -> SessionState.LoggedOut
        is LoggedIn -> SessionState.LoggedIn
        is AuthenticationExpired -> SessionState.AuthenticationExpired
        is Failed -> SessionState.Failed(exception)
    }
}

/** Holds the session's state and tells its changes. */
interface InternalSessionStateProvider {
    val currentInternalSessionState: InternalSessionState

    fun setInternalSessionState(state: InternalSessionState)

    /** Sets [state] unless it would replace an account's session by the device's. */
    fun safeSetInternalSessionState(state: InternalSessionState)

    fun watchInternalSessionState(): Observable<InternalSessionState>
}

class DefaultInternalSessionStateProvider : InternalSessionStateProvider {
    private val state = BehaviorSubject.createDefault<InternalSessionState>(InternalSessionState.Initializing)

    override val currentInternalSessionState: InternalSessionState
        get() = state.value!!

    @Synchronized
    override fun setInternalSessionState(state: InternalSessionState) = this.state.onNext(state)

    @Synchronized
    override fun safeSetInternalSessionState(state: InternalSessionState) {
        if (state is InternalSessionState.LoggedOut && currentInternalSessionState is InternalSessionState.LoggedIn) return
        this.state.onNext(state)
    }

    override fun watchInternalSessionState(): Observable<InternalSessionState> = state.distinctUntilChanged()
}

/** Keeps the session information of the orchestration service up to date. */
interface SessionInfoUpdater {
    fun getLocalSession(): Maybe<Session>

    fun getFeatureFlags(): Maybe<Map<String, Any>>

    fun updateLocalSession(transaction: ServiceTransaction, accessToken: String): Single<Session>

    fun updateLocalSessionBlocking(transaction: ServiceTransaction, accessToken: String): Session?

    fun setSession(transaction: ServiceTransaction, session: Session?, featureFlags: Map<String, Any>?)

    fun getOfflineFallbackData(): OfflineFallbackData

    fun clear()
}

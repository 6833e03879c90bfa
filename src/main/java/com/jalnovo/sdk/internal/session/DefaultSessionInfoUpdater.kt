/*
 * Keeps the cached session and feature flags in SessionInfoStorage, refreshes them with a blocking
 * GraphQL activeSession query, and tells SessionApi listeners about changes. Both update methods
 * query first, then pass the result to setSession. setSession saves or clears storage, then emits
 * the session and flag events synchronously, each bounded by a one-second timeout. On failure the
 * update methods log the error and call clear, which wipes storage and announces a change to a
 * null session.
 */
package com.jalnovo.sdk.internal.session

import com.jalnovo.sdk.internal.graphql.GraphQlManagerBlocking
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.orchestration.common.ActiveSessionResultWrapper
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.orchestration.common.SessionRequest
import com.jalnovo.sdk.orchestration.common.SessionRequestVariables
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.session.CachedSessionData
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.FeatureFlagsChangedEvent
import com.jalnovo.sdk.session.OfflineFallbackData
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.session.SessionChangedEvent
import com.jalnovo.sdk.session.SessionInfoStorage

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.inject.Inject

class DefaultSessionInfoUpdater @Inject constructor(
    private val graphManager: GraphQlManagerBlocking,
    private val sessionStorage: SessionInfoStorage,
    private val extensionProvider: ExtensionInstanceProvider
): SessionInfoUpdater {

    /**
     * Reads storage on each call; it is empty when nothing is stored or the stored data holds no
     * session.
     */
    override fun getLocalSession(): Maybe<Session> {
        return sessionStorage.load()?.session?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun getFeatureFlags(): Maybe<Map<String, Any>> {
        return sessionStorage.load()?.featureFlags?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun updateLocalSession(transaction: ServiceTransaction, accessToken: String): Single<Session> {
        // fromCallable defers the blocking query until subscription, so it runs on whatever thread
        // subscribes.
        return Single.fromCallable {
            val request = SessionRequest.init()
            transaction.edgeLogTransaction.serviceInteractionBuilder.configurationOperationName(request.operationName)
            graphManager.queryBlocking<SessionRequestVariables, ActiveSessionResultWrapper>(
                    transaction,
                    request,
                    mapOf("{accessToken}" to accessToken),
                    Dust.Events.ACTIVE_SESSION,
                    ActiveSessionResultWrapper::class.java,
                    null,
                    null
            ) {
                orchestration.activeSession
            }
        }
            .map { sessionInfo ->
                val session = sessionInfo.response.data!!.activeSession
                val featureFlags = sessionInfo.response.extensions.sdk?.featureFlags
                setSession(transaction, session, featureFlags)
                session
            }
            .doOnError { e ->
                transaction.logException(e)
                clear()
            }
    }

    /**
     * Performs the same query and storage update as updateLocalSession, but on the calling thread.
     * It returns null instead of failing: any Throwable, including one rethrown by setSession from
     * a listener, is logged and clears storage.
     */
    override fun updateLocalSessionBlocking(transaction: ServiceTransaction, accessToken: String): Session? {
        return try {
            val request = SessionRequest.init()
            transaction.edgeLogTransaction.serviceInteractionBuilder.configurationOperationName(request.operationName)
            val sessionInfo = graphManager.queryBlocking<SessionRequestVariables, ActiveSessionResultWrapper>(
                transaction,
                request,
                mapOf("{accessToken}" to accessToken),
                Dust.Events.ACTIVE_SESSION,
                ActiveSessionResultWrapper::class.java
            ) {
                orchestration.activeSession
            }.response

            val session = sessionInfo.data!!.activeSession
            val featureFlags = sessionInfo.extensions.sdk?.featureFlags
            setSession(transaction, session, featureFlags)
            session
        } catch (e: Throwable) {
            transaction.logException(e)
            clear()
            null
        }
    }

    /**
     * Storage is read before it is written so the events can compare old against new. A null
     * session clears the stored session, and flags are only saved together with a non-null
     * session.
     */
    override fun setSession(transaction: ServiceTransaction, session: Session?, featureFlags: Map<String, Any>?) {
        val oldSessionData = sessionStorage.load()
        if (session != null) {
            sessionStorage.save(CachedSessionData(session, featureFlags))
        }
        if (session == null) {
            sessionStorage.clearSession()
        }

        try {
            emitSessionInfoChangeEvent(oldSessionData?.session, session)
                .ignoreElement()
                .blockingAwait()

            // A null flags map sends no flags event at all.
            featureFlags?.let {
                emitFeatureFlagsChangeEvent(oldSessionData?.featureFlags, featureFlags)
                    .blockingAwait()
            }
        } catch (ex: RuntimeException) {
            // RxJava wraps real exception, although we don't need the wrapper and
            // emitSessionInfoChangeEvent is blocking anyway, so just unwrap here
            if (ex.cause != null) {
                // Any caught RuntimeException with a cause is replaced by that cause, not only the
                // wrapper blockingAwait adds around checked errors such as TimeoutException. One
                // without a cause is swallowed, and setSession returns normally.
                throw ex.cause!!
            }
        }
    }

    override fun getOfflineFallbackData(): OfflineFallbackData {
        return sessionStorage.getOfflineFallbackData()
    }

    /**
     * Does nothing when nothing is stored; otherwise the session is removed before listeners hear
     * it changed to null.
     */
    override fun clear() {
        sessionStorage.load()?.let {
            sessionStorage.clearSession()
            emitSessionInfoChangeEvent(oldInfo = it.session, newInfo = null)
                // Errors from emitting the change event are ignored while clearing.
                .ignoreElement()
                .onErrorComplete()
                .blockingAwait()
        }
    }

    /**
     * Runs the listener emission, then yields the new session, or completes empty when it is null.
     * The timeout spans the whole chain on the computation scheduler. A timeout becomes an error
     * whose message points at the listener; other errors pass through unchanged.
     */
    private fun emitSessionInfoChangeEvent(oldInfo: Session?, newInfo: Session?): Maybe<Session> {
        return Completable.fromAction { emitSessionInfoChangeEventBlocking(oldInfo, newInfo) }
            .andThen(newInfo.toMaybe())
            .timeout(1, TimeUnit.SECONDS, Schedulers.computation())
            .onErrorResumeNext { e: Throwable ->
                if (e is TimeoutException) {
                    Maybe.error<Session>(TimeoutException("Session info change event emission did not complete within one second. " +
                        "Please verify your SessionInfoChangedEvent listener is working correctly. "))
                } else {
                    Maybe.error<Session>(e)
                }
            }
    }

    private fun emitFeatureFlagsChangeEvent(oldFlags: Map<String, Any>?, newFlags: Map<String, Any>): Completable {
        return Completable.fromAction { emitFeatureFlagChangeEventBlocking(oldFlags, newFlags) }
            .timeout(1, TimeUnit.SECONDS, Schedulers.computation())
            .onErrorResumeNext {
                // Unlike the session variant, every error here, not only a timeout, is reported as
                // a TimeoutException.
                Completable.error(TimeoutException("Feature flags change event emission did not complete within one second. " +
                    "Please verify your FeatureFlagsChangedEvent listener is working correctly. "))
            }
    }

    private fun emitSessionInfoChangeEventBlocking(oldInfo: Session?, newInfo: Session?) {
        // Uses equals, so listeners hear nothing when the session is unchanged. Nothing is emitted
        // either when the registered SessionApi is not a DefaultSessionApi.
        if (newInfo != oldInfo) {
            (extensionProvider.get(SessionApi::class.java) as? DefaultSessionApi)?.onSessionChanged?.emit(
                SessionChangedEvent(oldInfo, newInfo)
            )
        }
    }

    /**
     * There is no equality check, so every flags save in setSession notifies listeners, even when
     * the flags match the stored ones.
     */
    private fun emitFeatureFlagChangeEventBlocking(oldFlags: Map<String, Any>?, newFlags: Map<String, Any>?) {
        (extensionProvider.get(SessionApi::class.java) as? DefaultSessionApi)?.onFeatureFlagsChanged?.emit(
            FeatureFlagsChangedEvent(oldFlags, newFlags)
        )
    }

    private fun Session?.toMaybe(): Maybe<Session> = this?.let { Maybe.just(it) } ?: Maybe.empty()
}

/*
 * Implements the session extension by delegating stored data to a SessionInfoUpdater and fetching
 * a fresh session when needed. getSession either returns the stored session or goes straight to
 * the remote path. The remote path gets an access token on the io scheduler, then has the updater
 * query, store and return the session.
 */
package com.jalnovo.sdk.internal.session

import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.session.SessionInfoExtension

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@SdkScope
internal class DefaultSessionInfoExtension @Inject constructor(
    private val tokenProvider: AccessTokenProvider,
    private val sessionInfoUpdater: SessionInfoUpdater
) : SessionInfoExtension {

    override fun getSession(transaction: ServiceTransaction, preferLocal: Boolean): Single<Session> {
        return if (preferLocal)
            // switchIfEmpty subscribes to the remote Single only when the stored Maybe completes
            // empty, so no token is requested while a session is cached.
            sessionInfoUpdater.getLocalSession().switchIfEmpty(getRemoteSession(transaction))
        else
            getRemoteSession(transaction)
    }

    override fun getFeatureFlags(): Maybe<Map<String, Any>> = sessionInfoUpdater.getFeatureFlags()

    override fun getOfflineFallbackData() = sessionInfoUpdater.getOfflineFallbackData()

    private fun getRemoteSession(transaction: ServiceTransaction): Single<Session> {
        return tokenProvider.getAccessToken(transaction)
            .subscribeOn(Schedulers.io())
            .flatMap { sessionInfoUpdater.updateLocalSession(transaction, it) }
    }
}

package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.content.GraphQlToken
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.TransactionResult
import com.jalnovo.sdk.internal.session.InternalSessionState
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider
import com.jalnovo.sdk.plugin.Extension
import com.jalnovo.sdk.token.AccessContext
import com.jalnovo.sdk.token.AccessTokenType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Hands out the session's access token, getting or refreshing it first when needed. */
interface AccessTokenProvider : Extension {
    fun getAccessContext(transaction: ServiceTransaction): Single<AccessContext>

    fun getAccessToken(transaction: ServiceTransaction): Single<String> = getAccessContext(transaction).map { it.accessToken }

    fun getAccessTokenBlocking(transaction: ServiceTransaction): String = getAccessToken(transaction).blockingGet()

    /** The token in use now, without getting or refreshing one. */
    fun getStoredAccessToken(transaction: ServiceTransaction): Maybe<String>
}

/** Changes the session's access token. */
interface AccessContextUpdater : Extension {
    /** The token in use, refreshed first when it expired or when [forceRefresh]. */
    fun getOrUpdate(transaction: ServiceTransaction, forceRefresh: Boolean): Single<AccessContext>

    /** Takes [token] (from a service answer) as the session's token. */
    fun updateAccessTokenBlocking(transaction: ServiceTransaction, token: GraphQlToken, region: String?): AccessContext
}

/** Exchanges tokens for an account's access token. */
interface AccountTokenExchangeProvider {
    fun exchangeAccountGrant(transaction: ServiceTransaction, assertion: String, subjectTokenType: String): Single<AccessContext>
}

/** Exchanges an outside token (e.g. an app's JWT) for an access token. */
interface ExternalTokenExchangeProvider

/** Refreshes an access token. */
interface RefreshTokenExchangeProvider {
    fun exchangeOffDeviceRefreshToken(transaction: ServiceTransaction, currentRefreshToken: String, offDeviceRefreshToken: String): Single<AccessContext>
}

/** Exchanges for a short-lived token. */
interface TemporaryTokenExchangeProvider

/** Exchanges for a token on behalf of another client. */
interface TokenDelegationExchangeProvider

/** The token service's answer (snake_case JSON), read before its region is known. */
@JsonClass(generateAdapter = true)
class AccessContextBuilder(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String?
) {
    @Transient
    private var region: String? = null

    fun setRegion(region: String?) {
        this.region = region
    }

    fun build(): AccessContext {
        val now = DateTime.now(DateTimeZone.UTC)
        return AccessContext(accessToken, tokenType, now, now.plusSeconds(expiresIn), refreshToken, region)
    }
}

/** The session an ID-token exchange returns. */
@JsonClass(generateAdapter = true)
data class TinySession(val sessionId: String)

/** Takes a device token from a registration or grant exchange as the device's access context. */
internal fun sessionStateGrantHandler(provider: InternalSessionStateProvider): (ServiceTransaction, GraphQlToken, String?) -> AccessContext =
    { _, token, region ->
        token.toAccessContext(region).also { provider.safeSetInternalSessionState(InternalSessionState.LoggedOut(it)) }
    }

/** As [sessionStateGrantHandler], after the device grant was reset: the session starts over. */
internal fun resetSessionStateGrantHandler(provider: InternalSessionStateProvider): (ServiceTransaction, GraphQlToken, String?) -> AccessContext =
    { _, token, region ->
        token.toAccessContext(region).also { provider.setInternalSessionState(InternalSessionState.LoggedOut(it)) }
    }

/** Whether the token in use must be refreshed, or a device token got first. */
interface RefreshActionPlanner {
    enum class Action { NONE, REFRESH, DEVICE }

    fun plan(state: InternalSessionState, forceRefresh: Boolean): Action
}

/** Refresh when the token expired (or on demand); get a device token when there is none. */
class DefaultRefreshActionPlanner : RefreshActionPlanner {
    override fun plan(state: InternalSessionState, forceRefresh: Boolean): RefreshActionPlanner.Action {
        val context = state.accessContext ?: return RefreshActionPlanner.Action.DEVICE
        return when {
            (forceRefresh || context.isExpired) && context.refreshToken != null -> RefreshActionPlanner.Action.REFRESH
            context.isExpired -> RefreshActionPlanner.Action.DEVICE
            else -> RefreshActionPlanner.Action.NONE
        }
    }
}

/** Refreshes an access context with its refresh token, at the token service. */
interface RefreshAccessContextHelper {
    fun refresh(transaction: ServiceTransaction, context: AccessContext): Single<AccessContext>
}

class DefaultRefreshAccessContextHelper(private val tokenClient: TokenClient) : RefreshAccessContextHelper {
    override fun refresh(transaction: ServiceTransaction, context: AccessContext): Single<AccessContext> =
        tokenClient.exchange(transaction, TokenExchangeRequest.Refresh(context.refreshToken!!), mapOf("{accessToken}" to context.accessToken))
            .map { it.build() }
}

/**
 * The session's access token: the device token until an account is authorized, that account's
 * token after. Expired tokens are refreshed; without one, the device registers (or exchanges its
 * stored grant).
 */
class DefaultAccessContextUpdater(
    private val stateProvider: InternalSessionStateProvider,
    private val deviceHelper: DeviceAccessContextHelper,
    private val refreshHelper: RefreshAccessContextHelper,
    private val planner: RefreshActionPlanner
) : AccessTokenProvider, AccessContextUpdater {

    override fun getAccessContext(transaction: ServiceTransaction): Single<AccessContext> = getOrUpdate(transaction, false)

    override fun getStoredAccessToken(transaction: ServiceTransaction): Maybe<String> =
        stateProvider.currentInternalSessionState.accessContext?.let { Maybe.just(it.accessToken) } ?: Maybe.empty()

    override fun getOrUpdate(transaction: ServiceTransaction, forceRefresh: Boolean): Single<AccessContext> = Single.defer {
        val state = stateProvider.currentInternalSessionState
        when (planner.plan(state, forceRefresh)) {
            RefreshActionPlanner.Action.NONE -> Single.just(state.accessContext!!)
            RefreshActionPlanner.Action.REFRESH -> refreshHelper.refresh(transaction, state.accessContext!!)
                .doOnSuccess { setKeepingLogin(state, it) }
                .doOnError {
                    if (state is InternalSessionState.LoggedIn) {
                        stateProvider.setInternalSessionState(InternalSessionState.AuthenticationExpired(state.accessContext))
                    }
                }
            RefreshActionPlanner.Action.DEVICE -> deviceHelper.getOrCreateDeviceContext(transaction).map { it.result }
        }
    }

    override fun updateAccessTokenBlocking(transaction: ServiceTransaction, token: GraphQlToken, region: String?): AccessContext {
        val context = token.toAccessContext(region)
        if (token.accessTokenType == AccessTokenType.Device) {
            stateProvider.safeSetInternalSessionState(InternalSessionState.LoggedOut(context))
        } else {
            stateProvider.setInternalSessionState(InternalSessionState.LoggedIn(context))
        }
        return context
    }

    private fun setKeepingLogin(previous: InternalSessionState, context: AccessContext) =
        stateProvider.setInternalSessionState(
            if (previous is InternalSessionState.LoggedIn) InternalSessionState.LoggedIn(context)
            else InternalSessionState.LoggedOut(context)
        )
}

/**
 * Token exchanges at the token service: an account's grant (e.g. the app's JWT) for the account's
 * token, with the device token as the actor; device contexts through [deviceHelper].
 */
class DefaultTokenExchangeManager(
    private val tokenClient: TokenClient,
    private val deviceHelper: DeviceAccessContextHelper,
    private val configurationProvider: ConfigurationProvider
) : TokenExchangeManager, DeviceAccessContextHelper by deviceHelper {

    override fun exchangeAccountGrant(transaction: ServiceTransaction, assertion: String, subjectTokenType: String): Single<AccessContext> =
        deviceHelper.getOrCreateDeviceContext(transaction).flatMap { device: TransactionResult<AccessContext> ->
            tokenClient.exchange(
                transaction,
                TokenExchangeRequest.TokenExchange(assertion, subjectTokenType),
                mapOf("{accessToken}" to device.result.accessToken)
            )
        }.map { it.build() }

    override fun exchangeOffDeviceRefreshToken(transaction: ServiceTransaction, currentRefreshToken: String, offDeviceRefreshToken: String): Single<AccessContext> =
        tokenClient.exchange(
            transaction,
            TokenExchangeRequest.Delegation(subjectToken = offDeviceRefreshToken, actorToken = currentRefreshToken),
            emptyMap()
        ).map { it.build() }
}

/** Exchanges an ID token (from an identity provider) for an access token, at the orchestration service. */
interface GraphQlTokenExchangeManager {
    fun exchangeIDTokenForAccessToken(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        idToken: String
    ): com.jalnovo.sdk.internal.service.ResponseWithRegion<com.jalnovo.sdk.content.GraphQlResponse<ExchangeIDTokenForAccessTokenResultWrapper>>
}

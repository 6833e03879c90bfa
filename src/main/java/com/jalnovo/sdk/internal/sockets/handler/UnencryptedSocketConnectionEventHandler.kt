/*
 * Builds the two things an unencrypted socket connection needs: the authentication message and the
 * HTTP request that opens the socket. composeAuthenticationMessageSingle waits for both the
 * session and the access token. It wraps the token, with application and device details from the
 * bootstrap configuration, in an edge envelope and emits the serialized JSON paired with that
 * token. composeConnectionSingle resolves the socket link for a region through the configuration
 * provider, copies selected client headers into query parameters, adds authorization and host
 * headers, and turns the link into a request. That request's response transformer throws unless a
 * registered handler accepts the response.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.Request
import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.service.noOpResponseHandler
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.NetworkException
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.sockets.AuthData
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload

class UnencryptedSocketConnectionEventHandler @Inject constructor(
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val configurationProvider: ConfigurationProvider,
    private val accessTokenProvider: AccessTokenProvider,
    private val sessionInfoProvider: Provider<SessionInfoExtension>
) : SocketConnectionEventHandler {

    /**
     * Returning the token next to the JSON lets a caller get both the message and the exact token
     * inside it from one subscription.
     */
    override fun composeAuthenticationMessageSingle(transaction: ServiceTransaction, challenge: PairingServerChallenge?): Single<Pair<String, String>> {
        // zipWith emits only after both the session and the token have succeeded; an error from
        // either one ends the Single with that error.
        return sessionInfoProvider.get().getSession(transaction).zipWith(accessTokenProvider.getAccessToken(transaction))
            .flatMap { (session, accessToken) ->
                try {
                    val application = BaseDustClientData.Application(
                        bootstrapConfiguration.applicationId,
                        bootstrapConfiguration.applicationVersion,
                        bootstrapConfiguration.applicationName
                    )
                    val device = BaseDustClientData.WebSocketDustDevice(
                        bootstrapConfiguration.device.manufacturer,
                        bootstrapConfiguration.device.model,
                        bootstrapConfiguration.device.os,
                        bootstrapConfiguration.device.attributes.operatingSystemVersion,
                    )
                    // A fresh random UUID gives each authentication message its own id, even when
                    // it is sent again for the same session.
                    val edgeEnvelope = EdgeEnvelope(
                        id = UUID.randomUUID(),
                        type = "urn:dss:event:edge:sdk:authentication",
                        schemaurl = "https://registry.example/schema-registry/schema-registry/blob/master/dss/event/edge/1.0.0/sdk/transport/authenticate.oas2.yaml",
                        source = bootstrapConfiguration.socketSource(),
                        data = AuthData(
                            accessToken,
                            application,
                            device
                        ),
                        sessionId = session.sessionId
                    )

                    // The payload type is passed explicitly so the envelope data is serialized as AuthData.
                    val json = serializeCustomEvent(edgeEnvelope, AuthData::class.java)
                    Single.just(json to accessToken)
                } catch (t: Throwable) {
                    // Any failure while building or serializing the envelope is passed downstream
                    // as an error Single, so subscribers see it through onError.
                    Single.error(t)
                }
            }
    }

    /**
     * A non-null serverRegion overrides the region stored in the access context; activeKey becomes
     * the bearer value in the Authorization header.
     */
    override fun composeConnectionSingle(transaction: ServiceTransaction, serverRegion: String?, activeKey: String): Single<Request<Unit, Unit>> {
        return accessTokenProvider.getAccessContext(transaction).flatMap { accessContext: AccessContext ->
            configurationProvider.getDynamicServiceLink(
                transaction = transaction,
                errorCode = "error_no_region",
                regionToUse = serverRegion ?: accessContext.region,
                providerMapping = { it.socket },
                mapper = {
                    when (it) {
                        // Service error codes other than these two map to null; the log line below
                        // runs for every mapping, including those that match nothing.
                        PLATFORM_SERVICES_ERROR_PARAMS_USERAGENT -> SDKErrors.notSupported
                        PLATFORM_SERVICES_ERROR_PARAMS_KEYS -> SDKErrors.deviceKeyNotFound
                        else -> null
                    }.also {
                        logError { "Mapping of Service error to SDK error ($it):\n${it.toReadableFormat()}" }
                    }
                },
            )
                .map { link ->
                    val linkBuilder = link.toLinkBuilder()
                    // Only headers whose names equal one of these three strings exactly, with
                    // matching case, are copied as query parameters.
                    val clientHeaders = link.headers.filter { listOf("X-BAMSDK-Client-ID", "X-BAMSDK-Platform", "X-BAMSDK-Version").contains(it.key) }
                    linkBuilder.queryParams { putAll(clientHeaders) }

                    if (linkBuilder.href.startsWith("wss://")) {
                        linkBuilder.href = linkBuilder.href.replace("wss:", "https://")
                    }

                    // If the href cannot be parsed as an HTTP URL, the Host header is set to the
                    // literal UnknownHost.
                    val host = linkBuilder.href.toHttpUrlOrNull()?.host ?: "UnknownHost"
                    linkBuilder.headers {
                        put("Authorization", "Bearer $activeKey")
                        put("Host", host)
                    }
                    val newLink = linkBuilder.build()

                    // The request runs on the transaction's client; the second lambda wraps any
                    // transport failure in a NetworkException carrying the transaction id.
                    newLink.asRequest(transaction.client,
                        DefaultResponseTransformer(
                            { response: okhttp3.Response ->
                                val registeredHandlers = arrayOf(noOpResponseHandler(transaction))
                                // Only the no-op handler is registered, and the first handler
                                // whose canHandle accepts the response is the one used.
                                val handler = registeredHandlers.firstOrNull { it.canHandle(response) }

                                val mappedResponse = if (handler == null) {
                                    // When no handler accepts the response, the transaction's
                                    // exception handler builds the error, and the server payload
                                    // is attached as a suppressed exception before it is thrown.
                                    throw exceptionHandler(transaction).handle(response).apply {
                                        addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
                                    }
                                } else {
                                    handler.handle(response)
                                }

                                // The raw OkHttp response and the mapped result travel together,
                                // so callers can still read status and headers.
                                Response(response, mappedResponse)
                            },
                            { throwable: Throwable, _: okhttp3.Request? ->
                                throw NetworkException(
                                    transaction.id,
                                    cause = throwable
                                )
                            }
                        )
                    )
                }
        }
    }
}

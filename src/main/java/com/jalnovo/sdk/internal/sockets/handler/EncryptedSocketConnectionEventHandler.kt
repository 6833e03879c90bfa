/*
 * Sets up an encrypted websocket in two steps. First it sends a pairing request to an HTTPS link
 * and stores the returned PairingResponse in socketAuth. Then it builds the socket connect
 * request, which carries the pairing id. When the server sends a challenge, the handler compares
 * its verification value with the stored pairing and answers with a serialized envelope plus the
 * access token. MessageCrypto encrypts and decrypts each message using that same stored pairing,
 * so the pairing step in composeConnectionSingle must finish before the other methods can work.
 */
package com.jalnovo.sdk.internal.sockets.handler

import com.jalvivik.core.networking.Request
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.service.noOpResponseHandler
import com.jalnovo.sdk.internal.sockets.MessageCrypto
import com.jalnovo.sdk.internal.sockets.error.PairingVerificationError
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.service.NetworkException
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.PairingRequest
import com.jalnovo.sdk.sockets.PairingRequestApplication
import com.jalnovo.sdk.sockets.PairingRequestDevice
import com.jalnovo.sdk.sockets.PairingResponse
import com.jalnovo.sdk.sockets.PairingServerChallenge
import com.jalnovo.sdk.sockets.PairingServerChallengeClientResponse
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response
import okio.ByteString
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload
import unnamed.toSingle

// Pairs, decrypts, and encrypts messages.
class EncryptedSocketConnectionEventHandler @Inject constructor(
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val configurationProvider: ConfigurationProvider,
    private val accessTokenProvider: AccessTokenProvider,
    private val sessionInfoProvider: Provider<SessionInfoExtension>,
    private val converters: ConverterProvider,
    private val messageCrypto: MessageCrypto

) : SocketConnectionEventHandler {

    /**
     * Stays null until the pairing response arrives inside composeConnectionSingle. While it is
     * null, encryptMessage throws, decryptMessage returns null and
     * composeAuthenticationMessageSingle fails with "pairing.verification.failed". Each new
     * pairing overwrites it.
     */
    internal var socketAuth: PairingResponse? = null

    /**
     * Returns the connect request without running it. The pairing call does run as part of this
     * Single, and the chain stops there if pairing fails.
     */
    override fun composeConnectionSingle(
        transaction: ServiceTransaction,
        serverRegion: String?,
        activeKey: String
    ): Single<Request<Unit, Unit>> {
        return accessTokenProvider.getAccessContext(transaction)
            .flatMap { accessContext ->
                val region = serverRegion ?: accessContext.region
                // The region comes from serverRegion when given, otherwise from the access
                // context. If neither gives a region, the provider is handed the "error_no_region"
                // key.
                configurationProvider.getDynamicServiceLink(
                    transaction,
                    "error_no_region",
                    region,
                    { connectionPairing },
                    { createPairing }
                )
                    .flatMap { link ->
                        val requestBody = converters.moshiIdentityConverter.serialize(
                            PairingRequest(
                                "Felix",
                                PairingRequestApplication(
                                    bootstrapConfiguration.applicationId,
                                    bootstrapConfiguration.applicationName,
                                    bootstrapConfiguration.applicationVersion
                                ),
                                PairingRequestDevice(
                                    bootstrapConfiguration.device.manufacturer,
                                    bootstrapConfiguration.device.model,
                                    bootstrapConfiguration.device.os,
                                    bootstrapConfiguration.device.attributes.operatingSystemVersion
                                )
                            )
                        )
                        // Puts the access token into the link's "{accessToken}" template before
                        // the link is built.
                        link.updateTemplates(mapOf("{accessToken}" to accessContext.accessToken))
                            .toLinkBuilder()
                            .apply {
                                // The pairing call is sent over HTTPS instead of the websocket scheme.
                                if (this.href.startsWith("wss://")) {
                                    val http = this.href.replace("wss:", "https:")
                                    this.href = http
                                }
                            }
                            .build()
                            .asRequest(
                                transaction.client,
                                responseTransformer(transaction, connectionPairingHandler(transaction)),
                                requestBody
                            )
                            .toSingle(transaction)
                    }
                    .flatMap {
                        // Passes the region on so that the connect link is looked up in the same
                        // region as the pairing.
                        Single.just(Pair(it, region))
                    }
            }
            .flatMap { authInfo ->
                socketAuth = authInfo.first
                // The first element is the PairingResponse just stored in socketAuth; the second
                // is the region chosen in the pairing step.
                val region = authInfo.second
                configurationProvider.getDynamicServiceLink(
                    transaction,
                    "error_no_region",
                    region,
                    { socket },
                    { connect }
                )
                    .map { link ->
                        link
                            .toLinkBuilder()
                            .apply {
                                // The pairing id is sent as the "id" query parameter, which links
                                // this connect request to the pairing just made.
                                queryParams["id"] = authInfo.first.pairing.id
                                // The same scheme swap as the pairing call, so the Authority
                                // header below is taken from an https URL.
                                if (this.href.startsWith("wss://")) {
                                    val http = this.href.replace("wss:", "https:")
                                    this.href = http
                                }
                                // If href cannot be parsed as an HTTP URL, the literal
                                // "UnknownHost" is sent as the Authority value.
                                val domain = this.href.toHttpUrlOrNull()?.host ?: "UnknownHost"
                                headers {
                                    // activeKey is sent unchanged as this header on the connect
                                    // request.
                                    put("fly-force-instance-id", activeKey)
                                    put("Authority", domain)
                                }
                            }
                            .build()
                            .let { request ->
                                request.asRequest(
                                    transaction.client,
                                    responseTransformer(transaction, noOpResponseHandler(transaction))
                                )
                            }
                    }
            }
    }

    /**
     * Fails with "pairing.verification.missing" when challenge is null. Fails with
     * "pairing.verification.failed" when no pairing is stored or the verification values differ.
     * Otherwise it emits the serialized envelope paired with the current access token.
     */
    override fun composeAuthenticationMessageSingle(
        transaction: ServiceTransaction,
        challenge: PairingServerChallenge?
    ): Single<Pair<String, String>> {
        return challenge?.let {
            val auth = socketAuth
            val verification = auth?.pairing?.verification
            // A null stored verification counts as a mismatch, even if the challenge also has
            // none.
            if (auth == null || verification == null || verification != challenge.verification) {
                // This return leaves composeAuthenticationMessageSingle itself, not just the let
                // block, so the elvis fallback below is not reached.
                return Single.error(
                    PairingVerificationError("pairing.verification.failed")
                )
            } else {
                // The session and the access token are fetched together. The session id goes into
                // the envelope subject, and the token goes out beside the message.
                sessionInfoProvider.get().getSession(transaction)
                    .zipWith(accessTokenProvider.getAccessToken(transaction))
                    .flatMap { (session, accessToken) ->
                        try {
                            // Each call makes a fresh random envelope id, so two answers to the
                            // same challenge have different ids.
                            val envelope = EdgeEnvelope(
                                data = PairingServerChallengeClientResponse(challenge.challengeCode),
                                source = bootstrapConfiguration.socketSource(),
                                subject = "sessionId=${session.sessionId}",
                                id = UUID.randomUUID(),
                                type = "urn:dss:event:edge:sdk:pairingClientChallenge",
                                schemaurl = "https://git.example/schema-registry/schema-registry/blob/master/dss/event/edge/1.0.0/sdk/pairing-client-challenge.oas2.yaml"
                            )
                            // The challenge code from the server is echoed back inside
                            // PairingServerChallengeClientResponse.
                            Single.just(
                                Pair(
                                    serializeCustomEvent(
                                        envelope,
                                        PairingServerChallengeClientResponse::class.java
                                    ),
                                    accessToken
                                )
                            )
                        } catch (e: Throwable) {
                            // Errors from building or serializing the envelope reach subscribers
                            // as an error signal instead of being thrown from flatMap.
                            Single.error<Pair<String, String>>(e)
                        }
                    }
            }
        } ?: Single.error(
            PairingVerificationError("pairing.verification.missing")
        )
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns null instead of throwing when no pairing is stored. The declared crypto exceptions
     * let Java callers see what MessageCrypto may throw.
     */
    fun decryptMessage(message: ByteString) =
        socketAuth
            ?.let { messageCrypto.decryptMessage(it, message) }

    /**
     * Unlike decryptMessage, a missing pairing here throws InvalidStateException, with a new
     * random id and the "websocket.send.failure" code.
     */
    fun encryptMessage(message: String): ByteString =
        socketAuth
            ?.let { messageCrypto.encryptMessage(it, message) }
            ?: throw InvalidStateException.create(
                UUID.randomUUID(),
                "websocket.send.failure",
                "No PairingResponse for secure connection"
            )

    /**
     * Accepts only HTTP 201, so any other status falls through to the service error handling in
     * responseTransformer.
     */
    private fun connectionPairingHandler(transaction: ServiceTransaction) =
        object : ResponseHandler<PairingResponse> {
            override fun canHandle(response: Response) = response.code == 201

            override fun handle(response: Response): PairingResponse {
                // This repeats the check from canHandle, so handle is also guarded when called
                // directly.
                if (response.code != 201) throw InvalidStateException(transaction.id)
                val converter = converters.moshiIdentityConverter
                // use closes the response body after deserializing. A null body passes a null
                // source to the converter.
                return response.body.use {
                    converter.deserialize(
                        it?.source(),
                        PairingResponse::class.java
                    )
                }
            }
        }

    // Uses the first handler that accepts the response; otherwise throws the service error,
    // and wraps transport failures in a NetworkException.
    private fun <T> responseTransformer(
        transaction: ServiceTransaction,
        vararg responseHandlers: ResponseHandler<out T>
    ) = DefaultResponseTransformer(
        { response: Response ->
            val handler = responseHandlers.firstOrNull { it.canHandle(response) }
            // No handler accepted the response. For the pairing call, this means any status other
            // than 201.
            if (handler == null) {
                val error: Throwable = exceptionHandler(transaction).handle(response)
                // The server payload is attached as a suppressed exception, so it stays visible on
                // the thrown service error.
                error.addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
                throw error
            }
            // Wraps the raw OkHttp response together with the handler's parsed result.
            com.jalvivik.core.networking.Response(response, handler.handle(response))
        },
        { throwable: Throwable, _: okhttp3.Request ->
            throw NetworkException(transaction.id, cause = throwable)
        }
    )
}

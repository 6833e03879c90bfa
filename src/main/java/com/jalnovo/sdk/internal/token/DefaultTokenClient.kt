/*
 * Turns a TokenExchangeRequest into a form-encoded token request, sends it and turns the reply
 * into an AccessContextBuilder or a thrown exception. exchangeBlocking does all the work: it reads
 * the configuration, builds the form for the request variant, adds any coordinates the resolver
 * gives, and resolves and checks the endpoint link before sending. The reply goes to the first
 * handler that accepts it: 2xx responses are deserialised, 400 responses are parsed into a typed
 * exception, and any other status falls back to the shared exception handler. exchange only wraps
 * that blocking call in a Single.
 */
package com.jalnovo.sdk.internal.token

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.TOKEN_EXCHANGE
import com.jalnovo.sdk.internal.location.LocationResolver
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.service.BadRequestException
import com.jalnovo.sdk.service.NetworkException
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.UnauthorizedException
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.executeRequestBlocking
import unnamed.getDustServerPayload

@SdkScope
class DefaultTokenClient @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val locationResolver: LocationResolver,
    private val converters: ConverterProvider
) : TokenClient {

    override fun exchange(
        transaction: ServiceTransaction,
        request: TokenExchangeRequest,
        tokenMap: Map<String, String>
    ):
        Single<AccessContextBuilder> {
        // fromCallable defers the blocking call until subscription, so it runs on the subscriber's
        // thread, and anything it throws arrives as onError.
        return Single.fromCallable { exchangeBlocking(transaction, request, tokenMap) }
    }

    override fun exchangeBlocking(
        transaction: ServiceTransaction,
        request: TokenExchangeRequest,
        tokenMap: Map<String, String>
    ): AccessContextBuilder {
        // The configuration is read first because both the platform override and the service link
        // come from it.
        val configuration = configurationProvider.getConfigurationBlocking(transaction)
        // A non-blank configured platformId replaces request.platform for every variant; a null or
        // blank value falls back to the request's own platform.
        val platformId =
            if (configuration.commonValues["platformId"].isNullOrBlank()) {
                null
            } else {
                configuration.commonValues["platformId"] as String
            }
        // This when is used as a value with no else branch, so the compiler requires these three
        // cases to cover every TokenExchangeRequest; addEncoded sends names and values without
        // further percent-encoding.
        val builder = when (request) {
            is TokenExchangeRequest.TokenExchange -> FormBody.Builder()
                .addEncoded("grant_type", request.grantType)
                .addEncoded("subject_token", request.subjectToken)
                .addEncoded("subject_token_type", request.subjectTokenType)
                .addEncoded("platform", platformId ?: request.platform)
            is TokenExchangeRequest.Refresh -> FormBody.Builder()
                .addEncoded("grant_type", request.grantType)
                .addEncoded("refresh_token", request.refreshToken)
                .addEncoded("platform", platformId ?: request.platform)
            is TokenExchangeRequest.Delegation -> FormBody.Builder()
                .addEncoded("grant_type", request.grantType)
                .addEncoded("subject_token", request.subjectToken)
                .addEncoded("subject_token_type", request.subjectTokenType)
                .addEncoded("actor_token", request.actorToken)
                .addEncoded("actor_token_type", request.actorTokenType)
                .addEncoded("platform", platformId ?: request.platform)
        }

        // This blocks the calling thread until the resolver emits, and a resolver error is thrown
        // from here before anything is sent.
        val geoLocation = locationResolver.getLocation(transaction).blockingGet()
        transaction.d(this, "LocationAcquired")
        // Each coordinate is sent only when present, so a latitude of 51.5 with a null longitude
        // adds just latitude=51.5.
        geoLocation.latitude?.let {
            builder.addEncoded("latitude", it.toString())
        }
        geoLocation.longitude?.let {
            builder.addEncoded("longitude", it.toString())
        }
        // The form is fixed here, after the location fields, so later builder changes would not
        // reach the request.
        val input = builder.build()
        // The link checks run before any network call, so a link missing the required headers
        // fails without sending anything.
        val link = configurationProvider.getServiceLinkBlocking(transaction) { it.token.exchange }
            .updateTemplates(tokenMap)
            .validateCommonHeaders()

        // Handlers are tried in array order; the first accepts 2xx replies and the second accepts
        // only 400.
        val handlers = arrayOf(
            accessContextHandler(converters.snake),
            errorResponseHandler(transaction)
        )

        return link.asRequest(
            transaction.client,
            DefaultResponseTransformer(
                { response: Response ->
                    // The first handler that accepts the response wins; otherwise map it to a service exception.
                    val handler = handlers.firstOrNull { it.canHandle(response) }
                    // No handler means the status was neither 2xx nor 400, for example 401 or 503;
                    // the shared handler's exception then carries the server payload as a
                    // suppressed exception.
                    if (handler == null) {
                        val exception = exceptionHandler(transaction).handle(response)
                        exception.addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
                        throw exception
                    }
                    // The cast holds because the only handler that can return normally is the
                    // success handler; the 400 handler always throws.
                    com.jalvivik.core.networking.Response(
                        response,
                        handler.handle(response) as AccessContextBuilder
                    )
                },
                { throwable: Throwable, _: Request ->
                    throw NetworkException(transaction.id, cause = throwable)
                }
            ),
            input
        ).executeRequestBlocking(transaction, Dust.Events.TOKEN_EXCHANGE)
    }

    /**
     * This handler never returns; every path throws, which is why its declared type is Void.
     */
    private fun errorResponseHandler(transaction: ServiceTransaction) =
        object : ResponseHandler<Void> {
            override fun canHandle(response: Response): Boolean {
                return response.code == 400
            }

            override fun handle(response: Response): Void {
                // use closes the response once the body has been read, whichever exception is then
                // thrown.
                response.use {
                    val json = response.body?.string()
                    val errorResponse = converters.snake.deserialize<TokenExchangeErrorResponse?>(json, TokenExchangeErrorResponse::class.java)
                    // Only the expired-token case becomes UnauthorizedException; every other 400
                    // is a BadRequestException, and when the body gives no error object the raw
                    // body text is the description.
                    val exception = when {
                        errorResponse?.isTokenExpired() == true -> UnauthorizedException(
                            transaction.id, listOf(
                                ServiceError(errorResponse.error, errorResponse.error_description)
                            )
                        )
                        errorResponse?.isInvalid() == true -> BadRequestException(
                            transaction.id, listOf(
                                ServiceError(errorResponse.error, errorResponse.error_description)
                            )
                        )
                        errorResponse != null -> BadRequestException(
                            transaction.id, listOf(
                                ServiceError(errorResponse.error, errorResponse.error_description)
                            )
                        )
                        else -> BadRequestException(
                            transaction.id, listOf(
                                ServiceError("error", json)
                            )
                        )
                    }
                    throw exception
                }
            }
        }

    /**
     * Both fields must match exactly, so error "invalid_grant" with description "invalid-token"
     * counts as invalid, not expired.
     */
    internal fun TokenExchangeErrorResponse.isTokenExpired() =
        "invalid_grant" == error && "expired-token" == error_description

    internal fun TokenExchangeErrorResponse.isInvalid() =
        "invalid_grant" == error && "invalid-token" == error_description

    private fun accessContextHandler(converter: Converter): ResponseHandler<AccessContextBuilder> {
        return object : ResponseHandler<AccessContextBuilder> {
            override fun canHandle(response: Response): Boolean {
                return response.isSuccessful
            }

            /**
             * The body is read as a stream straight into the converter, and use closes it
             * afterwards.
             */
            override fun handle(response: Response): AccessContextBuilder {
                val tokenContext = response.body
                    .use { body ->
                        converter.deserialize<AccessContextBuilder>(
                            body?.source(),
                            AccessContextBuilder::class.java
                        )
                    }
                // The region comes from a response header rather than the body, and OkHttp's
                // header() returns null when that header is absent.
                tokenContext.setRegion(response.header("x-bamtech-region"))
                return tokenContext
            }
        }
    }

    /**
     * The link must already carry both the version and the platform header. No transaction is
     * available here, so the ServiceException gets a fresh random UUID as its id.
     */
    private fun com.jalvivik.core.networking.Link.validateCommonHeaders(): Link {
        return if (headers.containsKey("X-BAMSDK-Version") && headers.containsKey("X-BAMSDK-Platform")) {
            this
        } else {
            throw ServiceException.create(
                999,
                UUID.randomUUID(), listOf(
                    MissingCommonHeadersErrorReason(
                        "missing.common.headers",
                        "Missing common headers on token exchange request. Please contact Android SDK support."
                    )
                )
            )
        }
    }
}

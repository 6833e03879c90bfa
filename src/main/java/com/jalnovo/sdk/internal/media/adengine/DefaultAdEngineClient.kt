/*
 * Sends the ad engine's set-token request to a link read from the configuration provider, and
 * returns a Completable for each call. Both methods fill the link's templates from tokenMap and
 * then build a request through the same response transformer, which accepts a response only if the
 * no-op handler can handle it. updateCookies puts the payload into the link's query parameters.
 * updateCookiesPost sends the payload as a form body instead.
 */
package com.jalnovo.sdk.internal.media.adengine

import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.configuration.AD_ENGINE_SET_TOKEN
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.service.noOpResponseHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.service.NetworkException
import io.reactivex.Completable
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.dustServerPayload
import unnamed.toCompletable

/**
 * Holds no state of its own beyond the injected configuration provider, so each call resolves the
 * link again for its transaction.
 */
@SdkScope
internal class DefaultAdEngineClient @Inject constructor(internal val configurationProvider: ConfigurationProvider) : AdEngineClient {
    override fun updateCookies(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        payload: Map<String, String>
    ): Completable {
        return configurationProvider
            .getServiceLink(transaction) { it.adEngine.getSetTokenLink }
            .flatMapCompletable { it ->
                var typedLink = it
                // Every payload entry is appended to the link as a query parameter before the
                // link's templates are filled from tokenMap.
                typedLink =
                    typedLink.toLinkBuilder().queryParams { add(payload) }.build()
                typedLink = typedLink.updateTemplates(tokenMap)
                val request = typedLink.asRequest(
                    transaction.client,
                    DefaultResponseTransformer({ response: Response ->
                        val handler = arrayOf(
                            noOpResponseHandler(transaction)
                        ).firstOrNull { it.canHandle(response) }
                        // A null handler means the no-op handler rejected the response, so the
                        // exception built by exceptionHandler is thrown with the server payload
                        // attached as a suppressed exception, and the Completable fails.
                        if (handler == null) {
                            val exception = exceptionHandler(transaction).handle(response)
                            exception.addSuppressed(DustServerPlayloadException(response.dustServerPayload))
                            throw exception
                        }
                        // Pairs the raw response with the handler's result, which is what the
                        // transformer hands back on success.
                        com.jalvivik.core.networking.Response(response, handler.handle(response))
                    }, { throwable: Throwable, _: Request? ->
                        throw NetworkException(transaction.id, cause = throwable)
                    }))
                // Runs the request under the given transaction and tags it with the ad engine
                // set-token event.
                request.toCompletable(
                    transaction,
                    Dust.Events.AD_ENGINE_SET_TOKEN
                )
            }
    }

    /**
     * Same flow as updateCookies, but the payload goes into a form body rather than the URL.
     */
    override fun updateCookiesPost(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        payload: Map<String, String>
    ): Completable {
        return configurationProvider
            .getServiceLink(transaction) { it.adEngine.getSetTokenLink }
            .flatMapCompletable { it ->
                val requestBody = FormBody.Builder().apply {
                    // addEncoded treats each key and value as already percent-encoded, so any
                    // existing % escapes pass through unchanged.
                    payload.entries.forEach {
                        addEncoded(
                            it.key,
                            it.value
                        )
                    }
                }.build()
                // Only tokenMap changes the link here, and the form body is passed as the
                // request's last argument.
                val request = it.updateTemplates(tokenMap).asRequest(
                    transaction.client,
                    DefaultResponseTransformer({ response: Response ->
                        val handler = arrayOf(
                            noOpResponseHandler(transaction)
                        ).firstOrNull { it.canHandle(response) }
                        if (handler == null) {
                            val exception = exceptionHandler(transaction).handle(response)
                            exception.addSuppressed(DustServerPlayloadException(response.dustServerPayload))
                            throw exception
                        }
                        com.jalvivik.core.networking.Response(response, handler.handle(response))
                    }, { throwable: Throwable, _: Request? ->
                        throw NetworkException(transaction.id, cause = throwable)
                    }),
                    requestBody
                )
                request.toCompletable(
                    transaction,
                    Dust.Events.AD_ENGINE_SET_TOKEN
                )
            }
    }
}

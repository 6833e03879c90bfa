/*
 * Gets an access token and fills it into the customer service support-code link. It then sends
 * that request and returns the code field of the JSON reply. A response the handler cannot read
 * becomes the service's exception, and a transport failure becomes a NetworkException carrying the
 * transaction id.
 */
package com.jalnovo.sdk.internal.customerservice

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.responseHandler
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.NetworkException
import com.squareup.moshi.JsonClass
import io.reactivex.Single
import javax.inject.Provider
import unnamed.toSingle

/** Creates the support code a user gives customer service to find the session. */
class CustomerServiceManager(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val configurationProvider: ConfigurationProvider,
    private val tokenProvider: AccessTokenProvider
) {
    /**
     * This is the reply body; only code is passed on to the caller.
     */
    @JsonClass(generateAdapter = true)
    data class SupportCode(val code: String)

    fun createSupportCode(): Single<String> {
        /**
         * One transaction is used for the whole call: the token, the configuration, the HTTP
         * client and the errors.
         */
        val transaction = transactionProvider.get()
        return tokenProvider.getAccessToken(transaction).flatMap { token ->
            val handler = responseHandler<SupportCode>(transaction.identityConverter)
            // This runs inside flatMap, so the blocking configuration load happens when the token
            // arrives, not when createSupportCode is called. The token then replaces
            // "{accessToken}" in the link.
            configurationProvider.getServiceLinkBlocking(transaction) { it.customerService.getSupportCodeLink }
                .updateTemplates(mapOf("{accessToken}" to token))
                .asRequest(
                    transaction.client,
                    DefaultResponseTransformer(
                        { response ->
                            if (!handler.canHandle(response)) throw exceptionHandler(transaction).handle(response)
                            // Pairs the raw response with the parsed body, so later steps can read
                            // both.
                            com.jalvivik.core.networking.Response(response, handler.handle(response))
                        },
                        { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
                    )
                )
                .toSingle(transaction)
                .map { it.code }
        }
    }
}

/*
 * Fetches the SDK configuration with a blocking HTTP request. A 404 becomes a NotFoundException,
 * and a successful response is deserialized into Configuration by the injected converter. For any
 * other status, the transaction's exception handler builds an exception, which is then thrown. The
 * Dust event is attached to the request only when the caller allows logging.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.service.NetworkException
import com.jalnovo.sdk.service.NotFoundException
import javax.inject.Inject
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.executeRequestBlocking
import unnamed.getDustServerPayload

internal class DefaultConfigurationClient @Inject constructor(
    @ConfigurationConverter private val converter: Converter
) : ConfigurationClient {

    override fun getConfigurationBlocking(
        transaction: ServiceTransaction,
        link: Link,
        dustLoggingAllowed: Boolean
    ): Configuration {
        val client = transaction.client

        // Tried in array order; the first handler that accepts the response supplies the result.
        val handlers = arrayOf(
            notFoundResponseHandler(transaction),
            object : ResponseHandler<Configuration> {
                override fun canHandle(response: Response): Boolean = response.isSuccessful

                override fun handle(response: Response): Configuration {
                    // use closes the body once deserialization finishes, even if it throws; a
                    // missing body passes a null source to the converter.
                    return response.body.use { converter.deserialize(it?.source(), Configuration::class.java) }
                }
            }
        )

        // Builds the request on the transaction's client; errors passed to onError are rethrown as
        // NetworkException carrying the transaction id.
        return link.asRequest(
            client = client,
            transformer = DefaultResponseTransformer(
                handler = { response ->
                    handlers.firstOrNull { it.canHandle(response) }
                        ?.let { com.jalvivik.core.networking.Response(response, it.handle(response)) }
                        ?: run {
                            // Reached for every response that is neither successful nor 404.
                            val exception = exceptionHandler(transaction).handle(response)
                            // Attaches the Dust server payload from the response as a suppressed
                            // exception, so it travels with the thrown error.
                            exception.addSuppressed(
                                DustServerPlayloadException(
                                    response.getDustServerPayload()
                                )
                            )
                            throw exception
                        }
                },
                onError = { e, _ ->
                    throw NetworkException(transactionId = transaction.id, cause = e)
                }
            )
        ).executeRequestBlocking(
            transaction = transaction,
            urn = if (dustLoggingAllowed) {
                Dust.Events.CONFIGURATION_GET
            } else {
                // With logging disallowed, no event name is passed to the blocking execution.
                null
            }
        )
    }

    private fun notFoundResponseHandler(transaction: ServiceTransaction): ResponseHandler<Configuration> =
        object : ResponseHandler<Configuration> {
            // Matches only status 404; handle never returns and always throws, with the requested
            // URL in the error description.
            override fun canHandle(response: Response): Boolean = response.code == 404

            override fun handle(response: Response): Configuration {
                throw NotFoundException(
                    transactionId = transaction.id,
                    errors = listOf(
                        ServiceError(
                            code = "configuration.not.found",
                            description = "Requested url: ${response.request.url}"
                        )
                    )
                )
            }
        }
}

/*
 * Sends telemetry events to the service's post-events link as one JSON body and turns the HTTP
 * reply into a Single of TelemetryResponse. The list overload serializes events with the injected
 * stream-sample converter and hands the string to the JSON overload, so both share one request
 * path. That path resolves the link through ConfigurationProvider, applies the headers to it, and
 * sends the request through a response transformer built around the telemetry response handler.
 * Replies that no handler accepts become service exceptions carrying the dust payload, and
 * transport failures become NetworkException tagged with the transaction id.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.TELEMETRY_POST_STREAM_SAMPLE
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.service.NetworkException
import io.reactivex.Single
import javax.inject.Inject
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload
import unnamed.toSingle

/**
 * streamSampleConverter is used only to serialize event lists, while converters is handed to the
 * response handler, which reads error bodies with its identity converter.
 */
class StreamSampleTelemetryClient @Inject constructor(
    val configurationProvider: ConfigurationProvider,
    private val converters: ConverterProvider,
    @StreamSampleConverter
    private val streamSampleConverter: Converter
) : TelemetryClient {

    /**
     * Serializes first and delegates, so any change to request building belongs in the JSON
     * overload.
     */
    override fun postEvents(
        transaction: ServiceTransaction,
        headers: Map<String, String>,
        events: List<TelemetryEvent<*, *>>,
        useProxy: Boolean
    ) = postEvents(
        transaction,
        headers,
        streamSampleConverter.serialize(events),
        useProxy
    )

    override fun postEvents(
        transaction: ServiceTransaction,
        headers: Map<String, String>,
        json: String,
        useProxy: Boolean
    ): Single<TelemetryResponse> {
        // The request is built only after the link resolves, so a failed lookup errors the Single
        // without sending anything.
        return configurationProvider
            .getServiceLink(transaction, LinkProvider::getTelemetryPostEventsLink)
            .flatMap {
                // The headers map goes into the link through updateTemplates and is not passed
                // separately to asRequest.
                val serviceLink = it.updateTemplates(headers)
                // A fresh handler is created for each call with this transaction, so any
                // ServiceException it throws carries this transaction's id.
                val handlers = arrayOf(createTelemetryResponseHandler(transaction, converters))
                serviceLink
                    .asRequest(
                        transaction.client,
                        DefaultResponseTransformer<TelemetryResponse>(
                            { response ->
                                // The first handler able to process the response wins; without one the
                                // response is turned into a service exception carrying the dust payload
                                val handler = handlers.firstOrNull { candidate -> candidate.canHandle(response) }
                                if (handler == null) {
                                    // The exception is thrown rather than returned so that
                                    // DefaultResponseTransformer fails the request and the Single
                                    // errors.
                                    val exception = exceptionHandler(transaction).handle(response)
                                    exception.addSuppressed(
                                        DustServerPlayloadException(response.getDustServerPayload())
                                    )
                                    throw exception
                                }
                                // Pairs the raw response with the parsed TelemetryResponse; handle
                                // itself throws TelemetryClientException for non-2xx replies, so
                                // reaching here means success.
                                com.jalvivik.core.networking.Response(response, handler.handle(response))
                            },
                            { throwable, _ ->
                                throw NetworkException(transaction.id, cause = throwable)
                            }
                        ),
                        json,
                    )
                    .toSingle(transaction, Dust.Events.TELEMETRY_POST_STREAM_SAMPLE)
            }
    }

    override fun validateDustEvents(
        transaction: ServiceTransaction,
        headers: Map<String, String>,
        events: List<TelemetryEvent<*, *>>
    ) = Single.error<TelemetryResponse>(NotImplementedError())

    override fun validateDustEvents(
        transaction: ServiceTransaction,
        headers: Map<String, String>,
        json: String
    ) = Single.error<TelemetryResponse>(NotImplementedError())
}

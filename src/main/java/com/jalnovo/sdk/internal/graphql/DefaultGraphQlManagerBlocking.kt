/*
 * Runs a GraphQL query synchronously: it resolves the service link for the transaction, applies
 * the caller's optional headers and debug-only query parameters, and then hands the built link to
 * the GraphQL client.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.OptionalHeader
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import java.lang.reflect.Type
import javax.inject.Inject

internal class DefaultGraphQlManagerBlocking @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val graphQlClient: GraphQlClient
) : GraphQlManagerBlocking {
    /**
     * Performs a single request to the GraphQL service
     */
    override fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        deserializationConverterOverride: Converter?,
        optionalHeaders: Map<String, String>?,
        block: Services.() -> Link
    ): ResponseWithRegion<GraphQlResponse<Response>> = configurationProvider
        .getServiceLinkBlocking(transaction, block)
        .let { link ->
            val resolvedOptionalHeaders = link.optionalHeaders
                .mapNotNull { (key, expected) ->
                    optionalHeaders
                        ?.takeIf { it.containsKey(key) }
                        ?.let { OptionalHeader(key, expected, it.getValue(key)) }
                }
            // Only headers that the link declares and the caller supplies survive into
            // resolvedOptionalHeaders. For example, if the link declares A and B and the caller
            // passes A and C, only A is applied, carrying both the expected and the supplied
            // value. A null map drops them all.
            link.toLinkBuilder()
                .queryParams {
                    // The operationName entry is built only when debug logging is on. Its value is
                    // the part of dustEvent after the last colon, so a:b:getItem gives getItem,
                    // and a name without a colon is used whole.
                    if (configurationProvider.bootstrapConfiguration.enableDebugLogging) {
                        "operationName" to dustEvent.substringAfterLast(":")
                    }
                }
                .applyOptionalHeaders(resolvedOptionalHeaders)
                .build()
                .let { graphQlClient.queryBlocking(transaction, request, tokenMap, dustEvent, type, it, deserializationConverterOverride) }
        }
}

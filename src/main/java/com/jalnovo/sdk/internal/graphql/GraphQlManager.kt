/*
 * Declares the asynchronous entry point for GraphQL queries, with the target link chosen by block
 * against Services.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single
import java.lang.reflect.Type

/**
 * Unlike GraphQlManagerBlocking, this yields a Single of the bare GraphQlResponse, without the
 * region. The converter override and optional headers default to null.
 */
internal interface GraphQlManager {
    /**
     * Performs a single request to the GraphQL service
     */
    fun <RequestVariables, Response> query(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        deserializationConverterOverride: Converter? = null,
        optionalHeaders: Map<String, String>? = null,
        block: Services.() -> Link
    ): Single<GraphQlResponse<Response>>
}

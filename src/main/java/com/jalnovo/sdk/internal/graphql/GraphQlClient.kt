/*
 * Declares the transport for GraphQL requests, which takes an already-built link and returns the
 * parsed response with its region.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single
import java.lang.reflect.Type

/**
 * query and queryBlocking take the same inputs and differ only in delivery: one returns an Rx
 * Single and the other returns the result directly on the calling thread. Both default
 * deserializationConverterOverride to null.
 */
interface GraphQlClient {
    /**
     * Performs a graphql request to the upstream service
     */
    fun <RequestVariables, Response> query(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        link: Link,
        deserializationConverterOverride: Converter? = null
    ): Single<ResponseWithRegion<GraphQlResponse<Response>>>

    /**
     * Performs a graphql request to the upstream service
     */
    fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        link: Link,
        deserializationConverterOverride: Converter? = null
    ): ResponseWithRegion<GraphQlResponse<Response>>
}

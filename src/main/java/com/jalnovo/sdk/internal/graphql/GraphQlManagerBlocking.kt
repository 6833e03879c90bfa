/*
 * Declares the synchronous counterpart of GraphQlManager, which returns the response together with
 * its region.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import java.lang.reflect.Type

/**
 * The parameters match GraphQlManager.query. block picks the target Link from Services, and
 * optionalHeaders, null by default, supplies values for headers the link declares. The call
 * returns on the calling thread.
 */
interface GraphQlManagerBlocking {
    /**
     * Performs a single request to the GraphQL service
     */
    fun <RequestVariables, Response> queryBlocking(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        deserializationConverterOverride: Converter? = null,
        optionalHeaders: Map<String, String>? = null,
        block: Services.() -> Link
    ): ResponseWithRegion<GraphQlResponse<Response>>
}

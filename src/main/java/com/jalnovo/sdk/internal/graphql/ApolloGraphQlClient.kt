/*
 * Contract for running an Apollo GraphQL operation against a given Link with a map of token
 * strings and an operation name. The result is a Single of the Apollo response wrapped in
 * ResponseWithRegion.
 */
package com.jalnovo.sdk.internal.graphql

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

interface ApolloGraphQlClient {

    fun <D : Operation.Data> executeOperation(
            transaction: ServiceTransaction,
            operation: Operation<D>,
            tokenMap: Map<String, String>,
            link: Link,
            operationName: String,
    ): Single<ResponseWithRegion<ApolloResponse<D>>>

}

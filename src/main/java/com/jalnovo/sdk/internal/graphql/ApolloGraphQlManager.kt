/*
 * Contract for running an Apollo operation picked by endpoint identifier and getting only its data
 * as a Single. The file also holds string constants for an sdk extension key, a code key and a
 * graphql error marker.
 */
package com.jalnovo.sdk.internal.graphql

import com.apollographql.apollo3.api.Operation
import com.jalnovo.sdk.graphql.EndpointIdentifier
import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

interface ApolloGraphQlManager {
    fun <D : Operation.Data> executeOperation(
            transaction: ServiceTransaction,
            operation: Operation<D>,
            endpointIdentifier: EndpointIdentifier,
    ): Single<D>
}

const val KEY_SDK_EXTENSION = "sdk"
const val KEY_CODE = "code"
const val ERROR_GRAPHQL = "graphql-error"

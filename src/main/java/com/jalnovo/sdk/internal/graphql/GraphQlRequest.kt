package com.jalnovo.sdk.internal.graphql

/**
 * A GraphQL request: the query document, its operation name and its variables.
 */
interface GraphQlRequest<T> {
    val query: String
    val operationName: String
    /**
     * Each request type chooses the shape of its own variables.
     */
    val variables: T
}

/*
 * Declares the plugin-facing GraphQL entry points; each takes an operation plus an
 * EndpointIdentifier and returns a Single of that operation's typed data.
 */
package com.jalnovo.sdk.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.jalnovo.sdk.plugin.PluginApi
import io.reactivex.Single

/**
 * Plugin API providing access to GraphQL operations
 */
interface GraphQlApi : PluginApi {
    fun <D : Query.Data> query(query: Query<D>, endpointIdentifier: EndpointIdentifier): Single<D>
    fun <D : Mutation.Data> mutate(mutation: Mutation<D>, endpointIdentifier: EndpointIdentifier): Single<D>
    /**
     * Takes the Operation supertype, so it also accepts any Query or Mutation.
     */
    fun <D : Operation.Data> operate(operation: Operation<D>, endpointIdentifier: EndpointIdentifier): Single<D>
}

/*
 * Implements GraphQlApi by passing each query, mutation or generic operation to
 * ApolloGraphQlManager, together with a ServiceTransaction taken from the injected provider. The
 * resulting Single is then wrapped with withDust, using that same transaction and a URN built from
 * the endpoint's operation name. All three entry points follow this one path and differ only in
 * the operation type they accept.
 */
package com.jalnovo.sdk.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.jalnovo.sdk.internal.graphql.ApolloGraphQlManager
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.withDust
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Default implementation of the [GraphQlApi].
 */
internal class DefaultGraphQlApi @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val graphQlManager: ApolloGraphQlManager
) : GraphQlApi {

    /**
     * The transaction is fetched once and shared by executeOperation and withDust; for
     * operationName "getProfile" the URN ends in ":orchestration:getProfile". The Throwable is
     * created here, so its stack trace records this call site.
     */
    override fun <D : Query.Data> query(query: Query<D>, endpointIdentifier: EndpointIdentifier): Single<D> =
        transactionProvider.get().let { transaction ->
                graphQlManager.executeOperation(transaction, query, endpointIdentifier)
                        .withDust(transaction, "urn:bamtech:dust:bamsdk:api:orchestration:${endpointIdentifier.operationName}", Throwable())
        }

    /**
     * Same flow as query, with the mutation passed to executeOperation.
     */
    override fun <D : Mutation.Data> mutate(mutation: Mutation<D>, endpointIdentifier: EndpointIdentifier): Single<D> =
        transactionProvider.get().let { transaction ->
                graphQlManager.executeOperation(transaction, mutation, endpointIdentifier)
                        .withDust(transaction, "urn:bamtech:dust:bamsdk:api:orchestration:${endpointIdentifier.operationName}", Throwable())
        }

    /**
     * Accepts any Operation and follows the identical execution and withDust path.
     */
    override fun <D : Operation.Data> operate(operation: Operation<D>, endpointIdentifier: EndpointIdentifier): Single<D> =
        transactionProvider.get().let { transaction ->
                graphQlManager.executeOperation(transaction, operation, endpointIdentifier)
                        .withDust(transaction, "urn:bamtech:dust:bamsdk:api:orchestration:${endpointIdentifier.operationName}", Throwable())
        }
}

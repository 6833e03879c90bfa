/*
 * Sends a GraphQL request for a service transaction and turns the HTTP reply into a typed
 * GraphQlResponse paired with a region, either as an Rx Single or as a blocking call. Both methods
 * build the same request. The link's templates are filled from the token map, and the injected
 * converter serializes the request object as the body. A transformer then passes the reply to the
 * GraphQL handler or throws the transaction's error. The Single path also cancels the prepared
 * call on dispose, runs on the IO scheduler and logs the start, the error or the success under the
 * dust event.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.prepareCall
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.networking.GraphQlConverter
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.NetworkException
import com.squareup.moshi.Types
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import javax.inject.Inject
import unnamed.DustServerPlayloadException
import unnamed.executeCall
import unnamed.executeRequestBlocking
import unnamed.getDustServerPayload
import unnamed.logErrorComplete
import unnamed.logSuccess
import unnamed.logTransactionStart

/**
 * The injected converter serializes every request body and is also handed to the handler together
 * with the caller's optional deserialization override.
 */
class DefaultGraphQlClient @Inject constructor(@GraphQlConverter private val converter: Converter) : GraphQlClient {

    override fun <RequestVariables, Response> query(transaction: ServiceTransaction,
                                                          request: GraphQlRequest<RequestVariables>,
                                                          tokenMap: Map<String, String>,
                                                          dustEvent: String,
                                                          type: Type,
                                                          link: Link,
                                                          deserializationConverterOverride: Converter?): Single<ResponseWithRegion<GraphQlResponse<Response>>> {
        // Wraps the caller's element type in GraphQlResponse, so a type of Foo becomes
        // GraphQlResponse<Foo>, which the handler is given as the target type.
        val responseType = Types.newParameterizedType(GraphQlResponse::class.java, type)
        val graphQlHandler = graphQlHandler<Response>(transaction, converter, deserializationConverterOverride, responseType)

        // This only builds the request, holding the transaction's client, the transformer and the
        // serialized body; nothing is sent until the call is executed below.
        val serviceRequest = link.updateTemplates(tokenMap)
                .asRequest(
                        client = transaction.client,
                        transformer = DefaultResponseTransformer(
                                { response ->
                                    // Responses no handler accepts are turned into the transaction's error
                                    val handler = arrayOf(graphQlHandler)
                                            .find { it.canHandle(response) }
                                            ?: throw exceptionHandler(transaction)
                                                    .handle(response)
                                                    .apply { addSuppressed(DustServerPlayloadException(response.getDustServerPayload())) }
                                    // Keeps the raw reply alongside the body the handler produced.
                                    com.jalvivik.core.networking.Response(response, handler.handle(response))
                                },
                                { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
                        ),
                        body = converter.serialize(request)
                )
        // The call is prepared before execution so that the same instance can be executed and also
        // cancelled in doOnDispose.
        val call = serviceRequest.prepareCall()
        // Nothing runs until subscription. The call then runs on the IO scheduler and the start is
        // logged on subscribe. appendRequest runs once on either success or error, and because it
        // sits upstream of map it runs before the success log.
        return transaction.executeCall(serviceRequest, call)
                .doOnDispose { call.cancel() }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(transaction.logTransactionStart(dustEvent, telemetryContext = null))
                .doOnError(transaction.logErrorComplete(dustEvent, telemetryContext = null))
                .doOnEvent { _, _ -> transaction.edgeLogTransaction.appendRequest() }
                .map {
                    // Success is logged with the raw reply, while the caller receives only the
                    // body.
                    transaction.logSuccess(dustEvent, it.rawResponse, null)
                    it.body
                }
    }

    /**
     * Blocking counterpart of query: it builds the identical request and returns on the calling
     * thread, with no cancel or scheduler wiring, and it passes the dust event to
     * executeRequestBlocking.
     */
    override fun <RequestVariables, Response> queryBlocking(transaction: ServiceTransaction,
                                                                  request: GraphQlRequest<RequestVariables>,
                                                                  tokenMap: Map<String, String>,
                                                                  dustEvent: String,
                                                                  type: Type,
                                                                  link: Link,
                                                                  deserializationConverterOverride: Converter?): ResponseWithRegion<GraphQlResponse<Response>> {
        // Same wrapping as in query, e.g. Foo becomes GraphQlResponse<Foo>.
        val responseType = Types.newParameterizedType(GraphQlResponse::class.java, type)
        val graphQlHandler = graphQlHandler<Response>(transaction, converter, deserializationConverterOverride, responseType)

        // Because of generic erasure, the cast at the end checks only ResponseWithRegion at
        // runtime, not the Response type argument.
        return link.updateTemplates(tokenMap)
                .asRequest(
                        client = transaction.client,
                        transformer = DefaultResponseTransformer(
                                { response ->
                                    // Responses no handler accepts are turned into the transaction's error
                                    val handler = arrayOf(graphQlHandler)
                                            .find { it.canHandle(response) }
                                            ?: throw exceptionHandler(transaction)
                                                    .handle(response)
                                                    .apply { addSuppressed(DustServerPlayloadException(response.getDustServerPayload())) }
                                    com.jalvivik.core.networking.Response(response, handler.handle(response))
                                },
                                { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
                        ),
                        body = converter.serialize(request)
                )
                .executeRequestBlocking(transaction, dustEvent) as ResponseWithRegion<GraphQlResponse<Response>>
    }
}

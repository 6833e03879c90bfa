/*
 * Sends an Apollo operation to a resolved link and parses the reply with the operation's own
 * adapters. It also records the region header of the reply. The request body is the operation's
 * composed JSON. A response that is not successful becomes the service's exception, with the
 * server's dust payload attached as a suppressed exception. The call runs on the io scheduler and
 * is logged as a dust transaction named after the operation.
 */
package com.jalnovo.sdk.internal.graphql

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.prepareCall
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.NetworkException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import unnamed.DustServerPlayloadException
import unnamed.executeCall
import unnamed.getDustServerPayload
import unnamed.logErrorComplete
import unnamed.logSuccess
import unnamed.logTransactionStart

/**
 * Sends an Apollo operation (its document, name and variables) to a resolved link and reads the
 * answer with the operation's own adapters. A response that is not successful is the service's
 * error.
 */
class DefaultApolloGraphQlClient : ApolloGraphQlClient {

    override fun <D : Operation.Data> executeOperation(
        transaction: ServiceTransaction,
        operation: Operation<D>,
        tokenMap: Map<String, String>,
        link: Link,
        operationName: String,
    ): Single<ResponseWithRegion<ApolloResponse<D>>> {
        // The event name is made per operation; for example, an operationName of "foo" gives
        // "urn:bamtech:dust:bamsdk:service:orchestration:foo".
        val dustEvent = "urn:bamtech:dust:bamsdk:service:orchestration:$operationName"
        val request = link.updateTemplates(tokenMap).asRequest(
            client = transaction.client,
            transformer = DefaultResponseTransformer(
                { response ->
                    if (!response.isSuccessful) {
                        // The exception handler builds the error. The addSuppressed call then
                        // attaches the server payload so it travels with the thrown error.
                        throw exceptionHandler(transaction).handle(response)
                            .apply { addSuppressed(DustServerPlayloadException(response.getDustServerPayload())) }
                    }
                    // use closes the response after the body is read once. The !! assumes that a
                    // successful response has a body.
                    val body = response.use { it.body!!.string() }
                    // The region is taken from the "x-bamtech-region" header and is null when that
                    // header is absent.
                    com.jalvivik.core.networking.Response(
                        response,
                        ResponseWithRegion(operation.parseJsonResponse(body), response.headers["x-bamtech-region"])
                    )
                },
                { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
            ),
            body = buildJsonString { operation.composeJsonRequest(this) }
        )
        // The call is prepared before subscription so that disposing the Single can cancel it.
        val call = request.prepareCall()
        // Start is logged on subscribe, and error completion is logged on any failure, including
        // parse and network errors.
        return transaction.executeCall(request, call)
            .doOnDispose { call.cancel() }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(transaction.logTransactionStart(dustEvent, telemetryContext = null))
            .doOnError(transaction.logErrorComplete(dustEvent, telemetryContext = null))
            .map {
                // Success is logged with the raw response before the body is unwrapped.
                transaction.logSuccess(dustEvent, it.rawResponse, null)
                it.body!!
            }
    }
}

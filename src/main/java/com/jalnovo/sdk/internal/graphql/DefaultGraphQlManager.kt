/*
 * Exposes GraphQL queries as an Rx Single by running the blocking manager lazily and then applying
 * the response's SDK extension before emitting it. The region from the blocking result and an
 * access-token update function are passed to the extension handler, and only the GraphQlResponse
 * reaches the subscriber.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.converters.Converter
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import io.reactivex.Single
import java.lang.reflect.Type
import javax.inject.Inject

internal class DefaultGraphQlManager @Inject constructor(
    private val accessContextUpdater: AccessContextUpdater,
    private val blockingGraphQlManager: GraphQlManagerBlocking,
    private val gqlSDKExtensionHandler: GraphQlSDKExtensionHandler
) : GraphQlManager {

    /**
     * The Services-to-Link block and the optional headers are passed to the blocking manager
     * unchanged, so this class never resolves the link itself.
     */
    override fun <RequestVariables, Response> query(
        transaction: ServiceTransaction,
        request: GraphQlRequest<RequestVariables>,
        tokenMap: Map<String, String>,
        dustEvent: String,
        type: Type,
        deserializationConverterOverride: Converter?,
        optionalHeaders: Map<String, String>?,
        block: (Services) -> Link
    ): Single<GraphQlResponse<Response>> {
        // fromCallable defers the blocking query until subscription and runs it on the subscribing
        // thread, because no scheduler is set here. Any exception it throws becomes the Single's
        // error.
        return Single.fromCallable {
            blockingGraphQlManager.queryBlocking<RequestVariables, Response>(
                transaction = transaction,
                request = request,
                tokenMap = tokenMap,
                dustEvent = dustEvent,
                type = type,
                deserializationConverterOverride = deserializationConverterOverride,
                optionalHeaders = optionalHeaders,
                block = block
            )
        }.map { (response: GraphQlResponse<Response>, region) ->
            gqlSDKExtensionHandler.handleExtension(transaction, response.extensions.sdk, region,
                accessContextUpdater::updateAccessTokenBlocking)

            // The response is returned unchanged because handleExtension is called only for its
            // effects. An exception thrown from it fails the Single.
            return@map response
        }
    }
}

/*
 * Runs a GraphQL operation through the Apollo client and returns its data as a Single. The
 * endpoint link comes from the orchestration configuration and is zipped with an access token
 * before the client call, which is wrapped in session renewal. The response's "sdk" extension, if
 * any, goes to the extension handler. Error-only responses become a ServiceException. The
 * transaction's edge log records the chosen endpoint and operation name, then errors and the
 * request on both failure and success.
 */
package com.jalnovo.sdk.internal.graphql

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.jalnovo.sdk.content.GraphQlErrorLocation
import com.jalnovo.sdk.content.GraphQlErrorReason
import com.jalnovo.sdk.content.GraphQlSDKExtension
import com.jalnovo.sdk.graphql.EndpointIdentifier
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.EdgeLogTransaction
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.RenewSessionTransformers
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject

class DefaultApolloGraphQlManager @Inject constructor(
    private val accessTokenProvider: AccessTokenProvider,
    private val accessContextUpdater: AccessContextUpdater,
    private val configurationProvider: ConfigurationProvider,
    private val client: ApolloGraphQlClient,
    private val sessionTransformers: RenewSessionTransformers,
    converterProvider: ConverterProvider,
    private val gqlSDKExtensionHandler: GraphQlSDKExtensionHandler
) : ApolloGraphQlManager {

    private val converter = converterProvider.moshiIdentityConverter

    override fun <D : Operation.Data> executeOperation(
        transaction: ServiceTransaction,
        operation: Operation<D>,
        endpointIdentifier: EndpointIdentifier
    ): Single<D> {

        val finalLink = configurationProvider
            .getServiceConfiguration(transaction) { it.orchestration }
            .map {
                // The endpoint and operation name are logged as soon as configuration resolves,
                // before any request, so they are recorded even when the call fails; a link
                // without a rel is logged as "n/a".
                val preferredLink = it.getPreferredLinkWithDefaultQueryBackup(endpointIdentifier.operationName)
                transaction.edgeLogTransaction.serviceInteractionBuilder.configurationEndpoint(preferredLink.rel ?: "n/a")
                transaction.edgeLogTransaction.serviceInteractionBuilder.configurationOperationName(endpointIdentifier.operationName)
                preferredLink
            }
        // Failures from configuration, token, client or session renewal are logged by the
        // doOnError below; a non-ServiceException error is passed as null, so only the request is
        // appended.
        return finalLink
            .zipWith(accessTokenProvider.getAccessToken(transaction))
            .flatMap { (queryLink, accessToken) ->
                val link =
                    if (configurationProvider.bootstrapConfiguration.enableDebugLogging)
                        // The operation name is added as a query parameter only when debug logging
                        // is enabled; otherwise the configured link is used unchanged.
                        queryLink.toLinkBuilder().queryParams { to("operationName", endpointIdentifier.operationName) }.build()
                    else
                        queryLink
                client.executeOperation(
                    transaction,
                    operation,
                    mapOf("{accessToken}" to accessToken),
                    link,
                    endpointIdentifier.operationName
                )
            }
            .compose(sessionTransformers.singleRenewSession(transaction))
            .doOnError { transaction.edgeLogTransaction.appendErrorsAndAppendRequest(it as? ServiceException) }
            .map { (apolloResponse, region) ->
                apolloResponse.extractSdkExtension()?.let {
                    // The handler also gets the response region and a blocking access-token
                    // updater as a callback.
                    gqlSDKExtensionHandler.handleExtension(transaction, it, region, accessContextUpdater::updateAccessTokenBlocking)
                }

                apolloResponse
            }
            .map { apolloResponse ->
                if (apolloResponse.data == null && apolloResponse.errors?.isNotEmpty() == true) {
                    // Only a response with no data and at least one error fails; partial data with
                    // errors passes through. The exception carries status 200 and one reason per
                    // GraphQL error.
                    val exception = ServiceException.create(200, transaction.id, apolloResponse.errors?.map {
                            GraphQlErrorReason(
                                it.extractErrorCode(),
                                it.message,
                                it.extractErrorLocations(),
                                it.extractPath()
                            )
                        } ?: emptyList())
                    // This error is logged here because the doOnError above sits upstream of this
                    // map and never sees it.
                    transaction.edgeLogTransaction.appendErrorsAndAppendRequest(exception)
                    throw exception
                }
                transaction.edgeLogTransaction.appendRequest()
                apolloResponse.data!!
            }
    }

    /**
     * The code is read from the error's extensions map under "code", falling back to
     * "graphql-error" when extensions isn't a map or has no code.
     */
    private fun Error.extractErrorCode() =
        (extensions as? Map<*, *>)?.get("code") as String? ?: "graphql-error"

    private fun Error.extractPath() =
        path as? List<String> ?: emptyList()

    private fun Error.extractErrorLocations() =
        locations?.map {
            GraphQlErrorLocation(
                it.line,
                it.column
            )
        } ?: emptyList()

    /**
     * The "sdk" map is serialized back to JSON and deserialized into GraphQlSDKExtension; this
     * returns null when the key is absent or isn't a map.
     */
    private fun <T : Operation.Data> ApolloResponse<T>.extractSdkExtension() =
        (extensions["sdk"] as? Map<*, *>)?.let { converter.deserialize<GraphQlSDKExtension>(converter.serialize(it), GraphQlSDKExtension::class.java) }

    /**
     * With a null exception only the request is appended; otherwise each error is added first.
     */
    private fun EdgeLogTransaction.appendErrorsAndAppendRequest(serviceException: ServiceException?) {
        serviceException?.errors?.forEach { serviceInteractionBuilder.addError(it) }
        appendRequest()
    }
}

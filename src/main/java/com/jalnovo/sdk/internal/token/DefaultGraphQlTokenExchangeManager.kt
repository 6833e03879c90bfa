/*
 * Exchanges an ID token for an access token through a blocking GraphQL query. It first records the
 * operation name on the transaction's edge log, and exchangeIDTokenForAccessTokenMapper picks the
 * orchestration link the query uses.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.TOKEN_EXCHANGE
import com.jalnovo.sdk.internal.graphql.GraphQlManagerBlocking
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import javax.inject.Inject

public class DefaultGraphQlTokenExchangeManager @Inject constructor(
    private val graphQlManagerBlocking: GraphQlManagerBlocking
): GraphQlTokenExchangeManager {
    override fun exchangeIDTokenForAccessToken(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        idToken: String
    ): ResponseWithRegion<GraphQlResponse<ExchangeIDTokenForAccessTokenResultWrapper>> {
        // The input carries only the ID token; its second field is left null.
        val request = ExchangeIDTokenForAccessTokenRequest.init(ExchangeIDTokenForAccessTokenInput(idToken, null))
        // The request's operation name is recorded on the transaction's service interaction
        // builder before the query runs.
        transaction.edgeLogTransaction.serviceInteractionBuilder
            .configurationOperationName(request.operationName)
        // The response is typed as ExchangeIDTokenForAccessTokenResultWrapper and tagged with the
        // TOKEN_EXCHANGE Dust event; tokenMap is passed through unchanged.
        return graphQlManagerBlocking.queryBlocking(
            transaction = transaction,
            request = request,
            tokenMap = tokenMap,
            dustEvent = Dust.Events.TOKEN_EXCHANGE,
            type = ExchangeIDTokenForAccessTokenResultWrapper::class.java,
            block = exchangeIDTokenForAccessTokenMapper,
        )
    }
}

/** The orchestration link of the ID-token exchange. */
internal val exchangeIDTokenForAccessTokenMapper: com.jalnovo.sdk.internal.configuration.Services.() -> com.jalvivik.core.networking.Link = {
    orchestration.getPreferredLinkWithDefaultQueryBackup(
        com.jalnovo.sdk.internal.configuration.OrchestrationServiceConfiguration.EXCHANGE_ID_TOKEN_FOR_ACCESS_TOKEN_OPERATION_NAME
    )
}

/*
 * Builds the GraphQL request for the exchangeDeviceGrantForAccessToken mutation from the fixed
 * query text, its variables and an operation name that defaults to the mutation's name.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.graphql.GraphQlRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenMutationRequest(
    override val query: String,
    override val variables: ExchangeDeviceGrantForAccessTokenMutationRequestVariables,
    override val operationName: String = "exchangeDeviceGrantForAccessToken"
) : GraphQlRequest<ExchangeDeviceGrantForAccessTokenMutationRequestVariables> {

  companion object {
    private const val QUERY =
            "\n     mutation exchangeDeviceGrantForAccessToken(\$exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenInput!) {\n       exchangeDeviceGrantForAccessToken(exchangeDeviceGrantForAccessToken: \$exchangeDeviceGrantForAccessToken) {\n         accepted\n         \n       }\n     }\n     "

    /**
     * Wraps the input in the variables object and pairs it with QUERY, so callers pass only the
     * input; the query asks for nothing but the accepted field.
     */
    fun init(exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenInput):
        ExchangeDeviceGrantForAccessTokenMutationRequest = ExchangeDeviceGrantForAccessTokenMutationRequest(QUERY,
        ExchangeDeviceGrantForAccessTokenMutationRequestVariables(exchangeDeviceGrantForAccessToken))
  }
}

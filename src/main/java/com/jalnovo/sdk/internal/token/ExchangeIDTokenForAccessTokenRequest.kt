/*
 * Builds the request body for the exchangeIDTokenForAccessToken GraphQL mutation from an input,
 * keeping the default operationName, which matches the name in the mutation text.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.graphql.GraphQlRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeIDTokenForAccessTokenRequest(
        override val query: String,
        override val variables: ExchangeIDTokenForAccessTokenRequestVariables,
        override val operationName: String = "exchangeIDTokenForAccessToken"
) : GraphQlRequest<ExchangeIDTokenForAccessTokenRequestVariables> {
    companion object {

        /**
         * Wraps the input in the variables object and pairs it with the fixed mutation text.
         */
        fun init(input: ExchangeIDTokenForAccessTokenInput) =
                ExchangeIDTokenForAccessTokenRequest(
                        query = QUERY,
                        variables = ExchangeIDTokenForAccessTokenRequestVariables(input)
                )

        /**
         * Each ${"$"} puts a literal dollar sign into the raw string, so $input reaches GraphQL as
         * a variable and is not treated as a Kotlin template.
         */
        private const val QUERY = """mutation exchangeIDTokenForAccessToken(${"$"}input: ExchangeIDTokenForAccessTokenInput!) {
    exchangeIDTokenForAccessToken(input: ${"$"}input) {
        activeSession {
            sessionId
        }
    }
}"""

    }
}

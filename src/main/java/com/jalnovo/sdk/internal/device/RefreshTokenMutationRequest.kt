/*
 * Builds the GraphQL request body for the refreshToken mutation, which asks only for the new
 * active session's sessionId. init supplies the fixed query text and wraps the input in the
 * variables object. operationName defaults to the name the query declares.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.graphql.GraphQlRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RefreshTokenMutationRequest(
    override val query: String,
    override val variables: RefreshTokenMutationRequestVariables,
    override val operationName: String = "refreshToken"
) : GraphQlRequest<RefreshTokenMutationRequestVariables> {

    public companion object {

        /**
         * ${'$'} produces a literal dollar sign, so the text contains the GraphQL variable
         * $refreshToken.
         */
        private const val QUERY: String = """
     mutation refreshToken(${'$'}refreshToken: RefreshTokenInput!) {
       refreshToken(refreshToken: ${'$'}refreshToken) {
         activeSession {
           sessionId
         }
       }
     }
     """

        public fun init(refreshToken: RefreshTokenInput): RefreshTokenMutationRequest {
            return RefreshTokenMutationRequest(
                query = QUERY,
                variables = RefreshTokenMutationRequestVariables(refreshToken)
            )
        }
    }
}

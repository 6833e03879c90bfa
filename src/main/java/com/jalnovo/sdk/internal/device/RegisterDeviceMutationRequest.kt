/*
 * Holds the GraphQL request for the registerDevice mutation, pairing a fixed query text and
 * operation name with variables that wrap one RegisterDeviceInput.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.graphql.GraphQlRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceMutationRequest constructor(
    override val query: String,
    override val variables: RegisterDeviceMutationRequestVariables,
    override val operationName: String = "registerDevice"
  ): GraphQlRequest<RegisterDeviceMutationRequestVariables> {
  companion object {
    /**
     * ${'$'} yields a literal dollar sign, so the GraphQL variable is $registerDevice; only
     * __typename is requested back.
     */
    private const val QUERY = """
     mutation registerDevice(${'$'}registerDevice: RegisterDeviceInput!) {
       registerDevice(registerDevice: ${'$'}registerDevice) {
         __typename
       }
     }
     """

    fun init(registerDevice: RegisterDeviceInput) : RegisterDeviceMutationRequest {
      return RegisterDeviceMutationRequest(QUERY, RegisterDeviceMutationRequestVariables(registerDevice))
    }
  }
}

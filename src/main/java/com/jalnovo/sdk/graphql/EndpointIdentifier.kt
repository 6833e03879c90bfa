/*
 * Wraps an operation name, which DefaultGraphQlApi appends as the last URN segment.
 */
package com.jalnovo.sdk.graphql

data class EndpointIdentifier(val operationName: String)

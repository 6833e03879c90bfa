/*
 * Holds socket client settings read from JSON through Moshi, with defaults for omitted fields; by
 * default only JSON and protobuf get protocol headers.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocketsClientExtras(
    val protocolHeaders: Map<String, String> = mapOf(
        "json" to SocketProtocol.JSON.definition,
        "protobuf" to SocketProtocol.PROTOBUF.definition
    ),
    val regionalEndpointMapping: Map<String, String> = emptyMap(),
    val supportedProtocols: List<String> = emptyList(),
    val pairedConnectionEndpointMapping: Map<String, String> = emptyMap()
) : ClientExtras

/*
 * Holds one string-to-string map, defaulting to empty, and Moshi generates its JSON adapter.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionPairingClientExtras
    constructor(
        val regionalEndpointMapping: Map<String, String> = emptyMap()
    ) : ClientExtras

/*
 * Holds a base URL, named endpoint links and extras, all defaulting to empty, and Moshi generates
 * the JSON adapter. Because headers is transient, it is never read from or written to JSON.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionPairingClientDefinition(
    override val baseUrl: String = "",
    override val endpoints: Map<String, Link> = emptyMap(),
    override val extras: ConnectionPairingClientExtras = ConnectionPairingClientExtras(),
    @Transient override var headers: Map<String, String> = emptyMap()
) : ServiceClientDefinition

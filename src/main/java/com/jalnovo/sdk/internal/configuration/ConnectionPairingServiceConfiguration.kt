/*
 * Pairs a connection-pairing client definition with empty service extras, each defaulting when
 * absent. It exposes a createPairing link, looked up on the client through getLink with two fixed
 * names.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionPairingServiceConfiguration
    constructor(
        override val client: ConnectionPairingClientDefinition = ConnectionPairingClientDefinition(),
        override val extras: NullServiceExtras = NullServiceExtras()
    ) : ServiceConfiguration {
    val createPairing: Link
        get() = client.getLink("createPairing", "connectionPairing")
}

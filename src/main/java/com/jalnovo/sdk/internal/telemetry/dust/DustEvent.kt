/*
 * Pairs an optional server payload with DefaultDustClientData for any CLIENT subtype as a
 * TelemetryEvent, and prints both halves in toString.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.jalnovo.sdk.internal.telemetry.TelemetryEvent

class DustEvent<CLIENT>(
    server: DustServerPayload?,
    client: DefaultDustClientData<out CLIENT>
) : TelemetryEvent<DustServerPayload, DefaultDustClientData<out CLIENT>>(
    server = server,
    client = client
) {
    override fun toString(): String = "DustEvent(server=$server, client=$client)"
}

/*
 * Declares the client half of a telemetry record: transaction and event ids, event name, category,
 * a typed CLIENT payload, timestamp and an optional data version.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.jalnovo.sdk.internal.telemetry.TelemetryClientPayload
import java.util.UUID
import org.joda.time.DateTime

interface DustClientData<CLIENT> : BaseDustClientData, TelemetryClientPayload {

    val transactionId: UUID

    override val event: String

    val category: String

    val data: CLIENT

    val timestamp: DateTime

    val dataVersion: String?

    val eventId: UUID

}

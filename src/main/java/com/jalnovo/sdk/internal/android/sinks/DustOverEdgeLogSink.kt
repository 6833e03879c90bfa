/*
 * Wraps public EdgeEvent log data in an EdgeEnvelope and posts it to the edge event buffer, but
 * only while the SDK config extension enables events at edge. isLoggable reads that flag through
 * the Provider on every check, so a change to the flag applies without recreating the sink. Each
 * envelope gets a new random UUID, and its source is taken from the bootstrap configuration when
 * the event is sent.
 */
package com.jalnovo.sdk.internal.android.sinks

import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogSink
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.converters.annotations.EdgeDustBuffer
import com.jalnovo.sdk.internal.plugin.SdkConfigExtension
import com.jalnovo.sdk.internal.telemetry.EdgeDustEventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.edge.EdgeEvent
import com.jalnovo.sdk.sockets.EdgeEnvelope
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

@SdkScope
class DustOverEdgeLogSink @Inject constructor(
  private val configurationProvider: ConfigurationProvider,
  @EdgeDustBuffer private val eventBuffer: Provider<EdgeDustEventBuffer>,
  private val sdkConfigExtension: Provider<SdkConfigExtension>
) : LogSink() {

  override fun isLoggable(logEvent: LogEvent<*>): Boolean {
    return logEvent.data is EdgeEvent && logEvent.isPublic && sdkConfigExtension.get().isEventsAtEdgeEnabled
  }


  override fun log(logEvent: LogEvent<*>) {
    val event = (logEvent.data as EdgeEvent)
    val envelope = EdgeEnvelope(
      data = event,
      id = UUID.randomUUID(),
      type = "urn:dss:event:sdk:api:event",
      schemaurl = "https://registry.example/schemas/event/sdk/client/api/event.oas2.yaml",
      source = configurationProvider.bootstrapConfiguration.socketSource(),
      subject = "sessionId={sdkSessionIdSubject}{profileIdSubject}"
    )
    eventBuffer.get().postEvent(envelope)
  }

}

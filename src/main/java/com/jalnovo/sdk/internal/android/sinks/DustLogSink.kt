/*
 * Forwards telemetry log events to the buffered event pipeline: isLoggable accepts only events
 * whose data is a DustEvent at INFO, WARN or ERROR level, and log posts that data as a sequence
 * request.
 */
package com.jalnovo.sdk.internal.android.sinks

import com.bamtech.shadow.dagger.Lazy
import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.logging.LogSink
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.networking.converters.annotations.DustBuffer
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.RequestType
import com.jalnovo.sdk.internal.telemetry.dust.DustEvent
import javax.inject.Inject

@SdkScope
class DustLogSink @Inject constructor(
  @DustBuffer private val telemetryManager: Lazy<EventBuffer>
) : LogSink() {
  override fun isLoggable(logEvent: LogEvent<*>): Boolean =
    logEvent.data is DustEvent<*> && logEvent.level in arrayOf(LogLevel.INFO, LogLevel.ERROR, LogLevel.WARN)

  override fun log(logEvent: LogEvent<*>) {
    // The unchecked cast relies on isLoggable having accepted the event first.
    telemetryManager.get().postEvent(logEvent.data as DustEvent<*>, RequestType.SequenceRequest)
  }
}

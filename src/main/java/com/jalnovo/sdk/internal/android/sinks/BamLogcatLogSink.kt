/*
 * Writes SDK log events to Android logcat under a fixed tag, passing every event when debug
 * logging is enabled in the bootstrap configuration and otherwise only public ones.
 */
package com.jalnovo.sdk.internal.android.sinks

import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.console.AndroidLogWriter
import com.jalvivik.core.logging.console.ConsoleLogSink
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import javax.inject.Inject

class BamLogcatLogSink @Inject constructor(private val bootstrapConfiguration: BootstrapConfiguration): ConsoleLogSink(
  AndroidLogWriter("[BAM-SDK]")
) {

  override fun isLoggable(logEvent: LogEvent<*>) = bootstrapConfiguration.enableDebugLogging || logEvent.isPublic

}

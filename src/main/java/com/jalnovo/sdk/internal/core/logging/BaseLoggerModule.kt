/*
 * Builds one DefaultLogger per SdkScope, with debug output set from the bootstrap configuration,
 * and hands out that same instance as both LogPublisher and LogDispatcher, so publishing and
 * dispatching share one logger.
 */
package com.jalnovo.sdk.internal.core.logging

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalvivik.core.logging.DefaultLogger
import com.jalvivik.core.logging.LogDispatcher
import com.jalvivik.core.logging.LogPublisher
import com.jalvivik.core.logging.LogSink
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.google.common.base.Optional

@Module(
    includes = [BaseLogSinkModule::class]
)
class BaseLoggerModule {

    @Provides
    @SdkScope
    fun logger(
            bootstrapConfiguration: BootstrapConfiguration,
            sinks: Optional<LogSink.Collection>
    ): DefaultLogger {
        // Each sink in the optional collection subscribes to the logger's watch() stream; an
        // absent collection leaves the logger with no extra sinks.
        return DefaultLogger(
                debugEnabled = bootstrapConfiguration.debugEnabled
        ).apply {
            // add additional LogSinks as optional
            sinks.orNull()?.forEach { logSink ->
                watch().subscribe(logSink)
            }
        }
    }

    @Provides
    @SdkScope
    fun logPublisher(logger: DefaultLogger): LogPublisher = logger

    @Provides
    @SdkScope
    fun logDispatcher(logger: DefaultLogger): LogDispatcher = logger
}

/*
 * Lets LogSink.Collection be injected as an Optional that stays absent when no module binds one.
 */
package com.jalnovo.sdk.internal.core.logging

import com.bamtech.shadow.dagger.BindsOptionalOf
import com.bamtech.shadow.dagger.Module
import com.jalvivik.core.logging.LogSink

@Module
interface BaseLogSinkModule {
    @BindsOptionalOf
    fun logSinkCollection(): LogSink.Collection
}

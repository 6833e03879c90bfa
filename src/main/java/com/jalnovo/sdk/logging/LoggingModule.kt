/*
 * Dagger module binding DefaultLoggingApi as LoggingApi, with one instance per SdkScope.
 */
package com.jalnovo.sdk.logging

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope

@Module
interface LoggingModule {
    @Binds
    @SdkScope
    fun loginApi(defaultApi: DefaultLoggingApi): LoggingApi
}

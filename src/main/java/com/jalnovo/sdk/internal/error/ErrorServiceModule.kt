/*
 * Dagger module binding DefaultErrorManager as ErrorManager and DefaultErrorApi as ErrorApi, each
 * kept as one instance per SdkScope component.
 */
package com.jalnovo.sdk.internal.error

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.error.DefaultErrorApi
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.internal.annotations.SdkScope

@Module
internal abstract class ErrorServiceModule {

    @Binds
    @SdkScope
    abstract fun errorManager(manager: DefaultErrorManager): ErrorManager

    @Binds
    @SdkScope
    abstract fun errorApi(service: DefaultErrorApi): ErrorApi

}

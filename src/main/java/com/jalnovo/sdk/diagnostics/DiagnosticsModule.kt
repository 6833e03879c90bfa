/*
 * Dagger module that binds DefaultDiagnosticsApi as DiagnosticsApi, scoped so each SdkScope
 * component keeps one instance.
 */
package com.jalnovo.sdk.diagnostics

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope

@Module
interface DiagnosticsModule {

    @Binds
    @SdkScope
    fun diagnosticsApi(defaultApi: DefaultDiagnosticsApi): DiagnosticsApi
}

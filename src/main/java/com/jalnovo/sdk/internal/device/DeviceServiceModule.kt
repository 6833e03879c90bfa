/*
 * Dagger module that binds DefaultDeviceManager as the DeviceManager, one instance per SdkScope.
 */
package com.jalnovo.sdk.internal.device

import com.bamtech.shadow.dagger.Binds
import com.bamtech.shadow.dagger.Module
import com.jalnovo.sdk.internal.annotations.SdkScope

@Module
internal interface DeviceServiceModule {
    @Binds
    @SdkScope
    fun manager(service: DefaultDeviceManager): DeviceManager
}

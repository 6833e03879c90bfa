/*
 * Dagger module that supplies, in SdkScope, the SocketManager held as instance by the
 * SocketManagerExtension obtained from the PluginRegistry.
 */
package com.jalnovo.sdk.internal.plugin

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.sockets.SocketManager
import com.jalnovo.sdk.plugin.PluginRegistry

@Module
class SocketManagerExtensionModule {

    @Provides
    @SdkScope
    fun socketManager(registry: PluginRegistry): SocketManager = registry.getExtension(SocketManagerExtension::class.java).instance
}

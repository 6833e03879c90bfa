/*
 * Dagger module that supplies the AccessContextUpdater by asking the PluginRegistry for that
 * extension type. SdkScope keeps one instance per scoped component.
 */
package com.jalnovo.sdk.session

import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.plugin.PluginRegistry

@Module
class AccessContextUpdaterModule {
    @Provides
    @SdkScope
    fun accessContextUpdater(registry: PluginRegistry): AccessContextUpdater =
            registry.getExtension(AccessContextUpdater::class.java)
}
